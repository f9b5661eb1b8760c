/*
 * Hosts the compose screen inside a fragment that requires authentication. onCreateView builds a
 * ComposeView that fills its parent. It wraps MyRMScreen in the app theme and an insets provider,
 * and it wires the screen's back action to pop the navigation back stack.
 */
package com.sc.feature_notifications.ui.myRM

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme

class MyRmFragment : AuthenticationRequiredFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    // Passing false tells the provider not to consume the window insets, so views
                    // outside this one still receive them.
                    ProvideWindowInsets(false) {
                        // findNavController is looked up from the ComposeView itself, which only
                        // succeeds once the view is attached under a navigation host.
                        MyRMScreen(
                            onClose = {
                                this@apply.findNavController().popBackStack()
                            }
                        )
                    }
                }
            }
        }
        return composeView
    }

    /**
     * Only defers to the base class, so no extra work runs after authentication.
     */
    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

    }
}

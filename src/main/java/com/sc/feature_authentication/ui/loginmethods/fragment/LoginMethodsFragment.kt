/*
 * Hosts the login methods Compose screen inside a fragment that requires authentication.
 * onCreateView builds a compose view that fills its parent. Its content is wrapped in the app
 * theme and then a window insets provider, and the screen receives both the fragment and its
 * Koin-provided view model.
 */
package com.sc.feature_authentication.ui.loginmethods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_authentication.ui.loginmethods.LoginMethodsScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Presentation of Login Method fragment
 */
@StabilityInferred(parameters = 0)
class LoginMethodsFragment : AuthenticationRequiredFragment() {

    /** Screen view model, resolved lazily through Koin. */
    private val viewModel: LoginMethodsViewModel by viewModel()

    /**
     * Builds the UI in code on every call instead of inflating a layout, and sets the content
     * before returning the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            // Match-parent params let the compose view fill whatever container it is attached to.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    // Passing false leaves the dispatched insets unconsumed, so other views in the
                    // hierarchy still receive them.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        // The lazy viewModel is first read here, during composition, so Koin
                        // resolves it at that point.
                        LoginMethodsScreen(this@LoginMethodsFragment, viewModel)
                    }
                }
            }
        }
    }

}

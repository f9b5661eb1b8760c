/*
 * Hosts the shared help-and-about Compose screen inside a fragment that requires authentication.
 * It passes the fragment arguments straight to the screen and pops the back stack when the screen
 * reports a click.
 */
package com.sc.feature_profile.ui.profile.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_authentication.ui.helpAndAbout.HelpAndAboutScreen
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.android.ext.android.inject

class AboutFragment : AuthenticationRequiredFragment() {

    private val navigationActions by inject<AuthenticationInnerNavigationActions>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A full-size compose view is returned instead of an inflated layout, so setContent draws
        // the whole screen.
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    // Insets are provided without being consumed, so they stay available to the
                    // screen's own content.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        HelpAndAboutScreen(arguments = arguments, onBackPressed = { navigationActions.popBackStack() })
                    }
                }
            }
        }
    }
}

/*
 * Shows a full-screen Compose web page inside a fragment that requires authentication. The title
 * and the Base64 URL come from navigation arguments, and both the screen's back action and the
 * system back button navigate up.
 */
package com.sc.feature_webview.ui.commonweb

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.theme.ThemeColor
import crypto.StringLookup
import webview.args.CommonWebViewFragmentArgs

class CommonWebViewFragment : AuthenticationRequiredFragment() {
    private val args: CommonWebViewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The Compose content is built when the view is created, before authentication finishes,
        // so the page renders at once.
        return FragmentInsetsComposeView(requireContext()).apply {

            setContent {

                val systemUiController = rememberSystemUiController()

                // The system bars use the light theme colour with dark icons so the icons stay
                // readable.
                systemUiController.setSystemBarsColor(
                    ThemeColor.ResourceColor.WhiteLightRes.composeColor(),
                    darkIcons = true
                )

                // Insets are not consumed, so nested composables can still read and apply them.
                ProvideWindowInsets(
                    consumeWindowInsets = false
                ) {
                    ProtonComposeTheme {
                        CommonWebViewScreen(
                            args.title ?: StringLookup.lookup(39877),
                            // the url argument arrives Base64-encoded
                            String(Base64.decode(args.url, Base64.DEFAULT)),
                            args.isShowTitleBar,
                            onBack = { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // The back callback is added only once the user is authenticated. It is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}

/*
 * Hosts the live-bank Compose screen in a fragment: onCreateView returns a full-size ComposeView
 * whose content wraps PelviTorScreen in the app theme and a window-insets provider, passing it
 * this fragment's view model.
 */
package com.sc.feature_notifications.ui.pelvitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class PelviTorFragment : AuthenticationRequiredFragment() {
    /**
     * Koin resolves this lazily on first access, so it is first obtained when the screen composes.
     */
    val viewModel: PelviTorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            setContent {
                ProtonComposeTheme {
                    // Insets are left unconsumed so views outside this composition can still read
                    // them.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        PelviTorScreen(
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }
}

/*
 * Shows the alert-settings screen in a fragment that requires sign-in. It builds a full-size
 * Compose view, applies the app theme and a window-insets provider, and passes the screen both
 * this fragment and its view model.
 */
package com.sc.feature_notifications.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageAlertsFragment : AuthenticationRequiredFragment() {
    /**
     * Koin resolves this lazily on first access and scopes it to this fragment.
     */
    private val viewModel: ManageAlertsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unlike NotificationFragment, this uses FragmentInsetsComposeView, not a plain
        // ComposeView.
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                ProtonComposeTheme {
                    com.google.accompanist.insets.ProvideWindowInsets(false) {
                        ManageAlertsScreen(fragment = this@ManageAlertsFragment, viewModel = viewModel)
                    }
                }
            }
        }
    }
}

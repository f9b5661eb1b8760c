/*
 * Shows the summary screen after a logout succeeds. onCreate records the success event, locks the
 * activity to portrait and sends the system back press to the view model's endSession.
 * onCreateView then builds a full-size Compose view that draws logoutSummaryScreen, themed and
 * given window insets, against that same view model.
 */
package com.sc.feature_authentication.ui.logout.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.feature_authentication.ui.logout.LogoutSummaryViewModel
import com.sc.feature_authentication.ui.logout.LogoutSummaryScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class LogoutSummaryFragment : Fragment(), KoinComponent {
    private val viewModel: LogoutSummaryViewModel by viewModel()
    private val sessionManager: SessionManager by inject()
    private val standardAnalytics: StandardAnalytics by inject()


    /**
     * Locking orientation from code triggers this lint warning, which is suppressed here.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OperationAnalyticsID.LogoutSuccess.trackOperationFields()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The callback is tied to this fragment's lifecycle and starts enabled, so while the
        // fragment is active, back calls endSession and never runs the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.endSession()
                }
            }
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // This is set before setContent, so the screen's first composition already sees the
            // indicator muted.
            viewModel.loadingIndicator.setMuted(true)
            setContent {
                ProtonComposeTheme {
                    // Passing false leaves the insets unconsumed, so views nested further down
                    // still receive them.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        LogoutSummaryScreen(
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }
}

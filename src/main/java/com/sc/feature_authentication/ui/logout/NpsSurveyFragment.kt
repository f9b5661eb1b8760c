/*
 * Shows the NPS survey as Compose content inside a fragment that requires authentication.
 * onCreateView mutes the view model's auto-logout tracker, builds a full-size insets-aware compose view and
 * renders NpsSurveyScreen with both injected dependencies.
 */
package com.sc.feature_authentication.ui.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.appreview.AppReviewController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.android.ext.android.inject

@NoCoverageGenerated
class NpsSurveyFragment : AuthenticationRequiredFragment() {

    /**
     * Koin's inject resolves this lazily on first access, which here is inside the composed
     * content.
     */
    val npsRepository: AppReviewController by inject()

    val npsViewModel: NpsSurveyViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, before any content is set.
        npsViewModel.tracker.setMuted(true)
        val view = FragmentInsetsComposeView(requireContext())
        // Both -1 values are MATCH_PARENT, so the view fills its container.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setContent(@NoCoverageGenerated {
            ProtonComposeTheme {
                ProvideWindowInsets(false) {
                    // Uses the hosting view's context rather than the fragment's.
                    NpsSurveyScreen(view.context, npsRepository, npsViewModel)
                }
            }
        })
        return view
    }
}

/*
 * Shows the promotions-and-offers insight detail as a Compose screen inside a fragment. onCreate
 * asks InsightDetailsViewModel to fetch details for a string read from the fragment arguments.
 * onCreateView builds an inset-aware compose view. That view colours the system bars, applies the
 * Proton theme and gives the window insets to PromotionsAndOffersDetailScreen, which renders the
 * view model's state.
 */
package com.sc.feature_insights.ui.insightdetails.promotionsdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import app.theme.ThemeColor.ThemeAttrColor
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.feature_insights.ui.insightdetails.InsightDetailsViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromotionsAndOffersDetailFragment : Fragment() {
    /**
     * Koin resolves this lazily, so its first use in onCreate creates it, scoped to this fragment.
     */
    private val viewModel: InsightDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onCreateView, so the fetch starts once per fragment
        // instance and not on every view recreation. A missing arguments bundle or key passes null
        // through.
        viewModel.fetchInsightDetails(arguments?.getString(an_2.a(9924)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentInsetsComposeView(requireContext()).apply {
            // Observes the view's window insets (consuming them, with animations) for the compose content
            val windowInsets = ViewWindowInsetObserver(this)
                .start(consumeWindowInsets = true, windowInsetsAnimationsEnabled = true)

            setContent {
                // This call sits inside setContent because rememberSystemUiController has to run
                // during composition.
                rememberSystemUiController().setSystemBarsColor(ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), true)
                ProtonComposeTheme {
                    // Composables below that read LocalWindowInsets get the insets from the
                    // observer started above.
                    CompositionLocalProvider(LocalWindowInsets provides windowInsets) {
                        PromotionsAndOffersDetailScreen()
                    }
                }
            }
        }

    companion object
}

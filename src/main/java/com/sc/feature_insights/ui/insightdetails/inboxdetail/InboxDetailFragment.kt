/*
 * Shows an insight's detail screen in Compose. The fragment asks the view model for details once
 * when it is created, then builds a view that gathers window insets and passes them to the screen,
 * which reads its state from that same view model. Refreshes requested by the screen go back to
 * the view model as an event.
 */
package com.sc.feature_insights.ui.insightdetails.inboxdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.feature_insights.ui.insightdetails.InsightDetailsViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_utils.extensions.setNavResult
import eqwhbtf.an_2
import html.content.HtmlRefreshAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.ThemeColor

class InboxDetailFragment : Fragment() {

    /**
     * Koin creates this lazily, so the fetch call in onCreate creates it before any view exists.
     */
    private val viewModel: InsightDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detail key is read from the fragment arguments; if there are no arguments, a null
        // key is passed on.
        viewModel.fetchInsightDetails(arguments?.getString(an_2.a(9844)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            // Observe window insets, including inset animations, on this view
            val windowInsets = ViewWindowInsetObserver(this).start(windowInsetsAnimationsEnabled = true)
            setContent {
                val systemUiController = rememberSystemUiController()
                val backgroundColor =
                    ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
                systemUiController.setStatusBarColor(
                    color = backgroundColor,
                    darkIcons = true
                )
                // This sits inside the composition body, so the result is posted again on each
                // recomposition, not just once.
                this@InboxDetailFragment.setNavResult(an_2.a(41758), 0)
                ProtonComposeTheme {
                    // Gives the screen the insets object filled by the listeners above.
                    CompositionLocalProvider(LocalWindowInsets provides windowInsets) {
                        InsightDetailsScreen(viewModel) { viewModel.handleEvent(HtmlRefreshAction) }
                    }
                }
            }
        }
    }

    companion object
}

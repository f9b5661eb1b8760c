/*
 * Hosts the portfolio-selection Compose screen inside a fragment that gets authentication handling
 * from its base class. The view model comes from Koin and is passed to the screen, and the
 * screen's back action is routed through the view model's navigation actions.
 */
package com.sc.feature_wealth.ui.investment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSelectionDialog : AuthenticationRequiredFragment() {

    private val viewModel: WealthViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The Compose view fills its parent in both directions.
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme {
                    // Insets are not consumed here, so other views in the hierarchy still receive
                    // them.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        // The screen's close action pops the back stack through the view model's
                        // navigation actions.
                        PortfolioSelectionScreen(
                            wealthViewModel = viewModel,
                            onCloseClick = {
                                viewModel.navigationActions.popBackStack()
                            }
                        )
                    }
                }
            }
        }
    }
}

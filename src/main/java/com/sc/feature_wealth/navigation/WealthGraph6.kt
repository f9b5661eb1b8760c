/*
 * Shows the portfolio selection screen over the shared WealthViewModel; saving a portfolio pops
 * back and, when a setter was supplied, passes false to it.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_wealth.ui.investment.PortfolioSelectionScreen
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import app.nav.NavigationHost

internal class WealthGraph6(
    private val wealthViewModel: WealthViewModel,
    private val navigation: NavigationHost,
    private val holdingsRefreshSetter: ((Boolean) -> Unit)?
) : Function4<ContentScope, NavBackStackEntry, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        scope: ContentScope,
        entry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        // The stack is popped before holdingsRefreshSetter receives false; with a null setter only
        // the pop happens.
        PortfolioSelectionScreen(
            viewModel = wealthViewModel,
            onPortfolioSaved = { portfolio ->
                navigation.popBackStack()
                holdingsRefreshSetter?.invoke(false)
            }
        )
    }
}

/*
 * Builds the animated navigation graph for the holdings section on the shared navigator's
 * controller and maps each route either to the holdings screen or to one of the destination
 * lambdas. The account screen provider registers its own part of the graph and reports
 * first-time-experience visibility, which is forwarded to the view model's banner flag. After the
 * graph is set up, the composable watches the controller's back stack and reports the current
 * route to the caller.
 */
package com.sc.feature_portfolio.common.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.holdings.ui.HoldingScreenRoute
import com.sc.feature_portfolio.navigation.LocalNavigator
import com.sc.ui_utils.extensions.animationComposable
import crypto.StringLookup
import org.koin.androidx.compose.get
import app.account.ui.AccountScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun HoldingsNavHost(wealthUIProvider: AccountScreen = get(), holdingsViewModel: HoldingsBehavior, onPageChange: (String?) -> Unit) {
    val navigation = LocalNavigator.current
    // The graph is built on the navigator's own controller, so the route reports below reflect
    // navigation in this host.
    AnimatedNavHost(modifier = Modifier.statusBarsPadding(), navController = navigation.navHostController, startDestination = StringLookup.get(20836), builder = {
        wealthUIProvider.observeScreenState(this, navigation.navHostController) { isFtuxVisible ->
            holdingsViewModel.setBannerVisible(isFtuxVisible)
        }
        animationComposable(StringLookup.get(36888)) {
            // Receives the same provider instance that registered the observer above, so the
            // screen and the graph share it.
            HoldingScreenRoute(
                wealthUIProvider = wealthUIProvider
            )
        }
        animationComposable(StringLookup.get(36889)) { requestDebitCardBenefitSingleton(this, it) }
        animationComposable(StringLookup.get(36890)) { productDetailSingleton(this, it) }
        animationComposable(StringLookup.get(36891)) { instalmentDetailSingleton(this, it) }
        animationComposable(StringLookup.get(36892)) { timelineTransactionSingleton(this, it) }
    })
    // The value starts as null before the flow emits, so the first call to onPageChange can pass a
    // null route.
    val currentBackStackEntry by navigation.navHostController.currentBackStackEntryFlow.collectAsState(initial = null)
    // Reports the route of the current destination whenever the back stack entry changes
    LaunchedEffect(currentBackStackEntry) {
        onPageChange(currentBackStackEntry?.destination?.route)
    }
}

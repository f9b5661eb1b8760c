/*
 * Hosts the invest tab by resolving its view models, refreshing all invest data whenever the
 * lifecycle reaches CREATED, and laying out a Scaffold with the app bar, bottom navigation and
 * invest content. Each refresh first resets a section's state to its empty or loading value, then
 * asks the view model to fetch. The rendered content reads those states, so every section starts
 * blank before new data arrives.
 */
package com.sc.feature_invest.ui.invest

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar
import com.sc.ui_components.image.PageWithBackgroundImage
import com.sc.analytics.analyticsEnum.AppKey
import app.invest.state.MarketViewsState
import app.invest.state.WealthNeedsState
import app.state3.FxMembershipState
import org.koin.androidx.compose.getViewModel
import androidx.compose.foundation.layout.padding
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import app.theme.ThemeColor

@Composable
fun InvestForYouScreenRoute(
    tabNavigationViewModel: TabNavigationViewModel = getViewModel(viewModelStoreOwner = LocalActivityModelStoreOwner.current!!),
    viewModel: InvestViewModel = getViewModel()
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val lifecycle: Lifecycle = lifecycleOwner.lifecycle
    val activity = LocalContext.current as? Activity
    // Reloads all invest sections each time the screen reaches the CREATED state
    LaunchedEffect(viewModel, lifecycle) {
        // repeatOnLifecycle cancels this block when the lifecycle drops below CREATED and runs it
        // again on return.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.analytics.trackScreen(AppKey.Invest.value)
            viewModel.investRepository.onRetry()
            viewModel.getCip()
            // Reset before fetching so the market view section never shows data from the previous
            // pass.
            viewModel.marketViewState.value = MarketViewsState.Empty
            viewModel.getMarketViewDate()
            viewModel.investCache.clear()
            viewModel.updateCustomerSegment()
            viewModel.wealthNeedsState.value = WealthNeedsState.Empty
           viewModel.getWealthNeedsData()
            // Personalized insights are requested only when invest is enabled.
            if (viewModel.isInvestEnabled())
            {
                viewModel.getPersonalizedInsight()
            }
            // Set to loading before the fetch starts.
            viewModel._fxMembershipState.value = FxMembershipState.FxMembershipLoading
            viewModel.fetchFxMembershipDetails()
        }
    }

    PageWithBackgroundImage {
        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .clipToBounds(),
           topBar = {
               Level1AppBar(
                   Color.Transparent,
                   iconColor = ThemeColor.ResourceColor.WhiteRes,
                   moduleName = ModuleName.Invest,
                   logoutButtonStyle = LogoutButtonStyle.LIGHT_NITRO_7,
               )
           },
            bottomBar = {
                BottomNavigationBar(tabNavigationViewModel = tabNavigationViewModel)
            },
            content = { InvestForYouScreen(Modifier.padding(it)) },
            backgroundColor = Color.Transparent
        )
    }
}

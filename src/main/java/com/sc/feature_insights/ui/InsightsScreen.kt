/*
 * Builds the insights screen: it shows either a new-to-bank screen or a tabbed insights layout,
 * depending on spend-analysis state, and supplies the app bar and an icon button for the top.
 * InsightsContent gets SpendAnalysisViewModel and InsightsViewModel from Koin. It draws a
 * status-bar spacer and InsightsTopAppBar in one colour, then passes the category list from
 * InsightsViewModel's UI state to TabPagerScreen. Each tab selection starts a data load in the
 * matching view model and logs an analytics operation, and each lifecycle resume asks again for
 * the insights status.
 */
package com.sc.feature_insights.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalStringProvider
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_insights.ui.component.TabPagerScreen
import com.sc.feature_insights.ui.myinsights.MyInsightsViewModel
import com.sc.feature_insights.ui.spendanalysis.SpendAnalysisNewToBankCustomerScreen
import com.sc.feature_insights.ui.spendanalysis.SpendAnalysisViewModel
import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisState
import com.sc.feature_smartappbar.ui.appbar.InfoSubPageAppBar
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import localization.LocalizedContent
import org.koin.androidx.compose.getViewModel
import theme.ProtonTheme
import unnamed.OperationAnalyticsID

/**
 * hasNewInsights only decides which tab starts selected, and both branches send back navigation
 * through routesStateHandler.
 */
@Composable
fun InsightsContent(
    hasNewInsights: Boolean,
) {
    val appBarColor = ProtonTheme.colors.section.dataVisualizationBackground
    val spendAnalysisViewModel = getViewModel<SpendAnalysisViewModel>()
    val insightsViewModel = getViewModel<InsightsViewModel>()

    // collectAsState makes this check recompose whenever the state emits, so the screen switches
    // between the new-to-bank screen and the tabbed layout as the state changes.
    if (spendAnalysisViewModel.state.collectAsState().value is SpendAnalysisState.NewToBankCustomer) {
        SpendAnalysisNewToBankCustomerScreen(
            onBackClickListener = { insightsViewModel.routesStateHandler.onNavigateBack() },
        )
    } else {
        // Refreshes the insights status every time the screen is resumed
        val checkComposable = @Composable {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on Unit, so the observer is added once when this block enters composition, and
            // onDispose removes it when the block leaves; resumes after that no longer reach the
            // view model.
            DisposableEffect(Unit) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        insightsViewModel.getInsightsStatus()
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }
        LocalizedContent(checkComposable) {}

        val onBackClicked = { insightsViewModel.routesStateHandler.onNavigateBack() }

        // Top insets are left out here because the Spacer below fills the status-bar height with
        // appBarColor, so the bar colour runs up behind the status bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(top = false)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .background(appBarColor)
                        .fillMaxWidth()
                        .statusBarsHeight()
                )

                // Uses the same appBarColor as the Spacer, so the two read as one continuous band.
                InsightsTopAppBar(
                    backgroundColor = appBarColor,
                    modifier = Modifier.fillMaxWidth(),
                    onBackClickListener = onBackClicked,
                    infoIconCallback = insightsViewModel::openBudgetGetStartPage,
                )
            }

            LocalizedContent({
                // state.categoryItems supplies the tab list, so each new uiState emission
                // recomposes the pager with the current categories.
                val state = insightsViewModel.state.collectAsState().value
                val myInsightsViewModel = getViewModel<MyInsightsViewModel>()
                val sendAnalysisViewModel = getViewModel<SpendAnalysisViewModel>()

                // For example, hasNewInsights = true opens on MyInsights and false opens on
                // SpendAnalysis.
                val prefilledPillIndex = if (hasNewInsights) {
                    InsightsCategory.MyInsights
                } else {
                    InsightsCategory.SpendAnalysis
                }

                TabPagerScreen(
                    appBarColor,
                    categoryItems = state.categoryItems,
                    prefilledPillIndex = prefilledPillIndex,
                    beforeTabPageSelected = { category ->
                        when (category) {
                            InsightsCategory.MyInsights -> myInsightsViewModel.fetchLoanInsights()
                            InsightsCategory.SpendAnalysis -> sendAnalysisViewModel.loadSpendAnalysis()
                        }
                        val dreamAnalyticsID = when (category) {
                            InsightsCategory.MyInsights -> OperationAnalyticsID.MyInsights.value
                            InsightsCategory.SpendAnalysis -> OperationAnalyticsID.SpendAnalysis.value
                        }
                        insightsViewModel.analyticsTracker.sendPage(dreamAnalyticsID)

                        if (category == InsightsCategory.MyInsights) {
                            insightsViewModel.getInsightsStatus()
                        }
                    }
                )
            }) {}
        }
    }
}

/**
 * Wraps InfoSubPageAppBar with the Insights module name, the theme's appBar colours and a title
 * read from LocalStringProvider. The arguments are positional, so their order must match
 * InfoSubPageAppBar's parameters.
 */
@Composable
fun InsightsTopAppBar(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onBackClickListener: () -> Unit,
    infoIconCallback: () -> Unit,
) {
    InfoSubPageAppBar(
        onBackClickListener,
        infoIconCallback,
        backgroundColor.toArgb().toLong(),
        LocalStringProvider.current.getString(an_2.a(30797), null),
        modifier,
        ProtonTheme.colors.appBar,
        ModuleName.Insights,
    )
}

/**
 * Icon button that forwards its click to click, carries a fixed content description for
 * accessibility services and draws the given icon at size.
 */
@Composable
fun TopBarIconButton(
    click: () -> Unit,
    icons: ProtonIcons,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = { click() },
        modifier = modifier.semantics {
            contentDescription = an_2.a(26100)
        },
    ) {
        ProtonIcon(icons, size = size)
    }
}

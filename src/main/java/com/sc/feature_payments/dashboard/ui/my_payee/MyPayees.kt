/*
 * Composes the payee section of a payments dashboard. A filter and search header sits on top.
 * Below it is either the search results, or a tag label followed by the payee summary list. All
 * state is hoisted: the caller supplies the search text, the selected tab, both payee states and
 * the callbacks, and this code only routes them. The lower column records its own pixel height,
 * and a lambda turns that height minus the caller's offset into dp for the summary list.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.dashboard.ui.component.BrushSpacerDivider
import com.sc.feature_payments.domain.entities.PayeeEntity
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import com.sc.core_config.LocalStringResolver
import app.theme.ThemeColor.ResourceColor
import typography.AppTypography
import payments.dashboard.PaymentsDashboardDefaults
import org.koin.compose.koinInject

@Composable
@NoCoverageGenerated
fun MyPayees(
    toggleDialogState: (Boolean) -> Unit,
    offsetProvider: () -> Float = { 0f },
    selectedTab: PaymentsMyPayeeFilterTab,
    filterTabs: List<PaymentsMyPayeeFilterTab>? = PaymentsDashboardDefaults.payeeFilterTabs,
    isShowSearchBar: Boolean = false,
    searchText: String,
    isSearchState: Boolean,
    toggleSearchState: (Boolean) -> Unit,
    searchPayeesWithFilter: (String) -> Unit,
    filterPayeesWithTag: (PaymentsMyPayeeFilterTab) -> Unit,
    filteredPayeeState: PayeesState,
    payeeState: PayeesState?,
    payTagFilterLazyListState: LazyListState,
    onPayeeItemClick: (PayeeEntity) -> Unit,
    onDetailButtonClick: ((PayeeEntity) -> Unit)? = null,
    navigateToAddPayee: (String) -> Unit,
    standardAnalytics: StandardAnalytics = koinInject()
) {
    // The focus manager lets leaving search mode drop focus from the search field.
    val focusManager = LocalFocusManager.current
    // Drops focus first, then turns search mode off, then passes the string from an_2.a(29673) to
    // the search callback. It is not remembered, so a new instance is created on every
    // recomposition, and it also serves as the back-arrow handler.
    val hiddenSearchScreen = {
        focusManager.clearFocus()
        toggleSearchState(false)
        searchPayeesWithFilter(an_2.a(29673))
    }
    // Keyed on searchPayeesWithFilter, so the filter screen keeps the same lambda instance until
    // that callback changes.
    val clearSearchInput = remember(searchPayeesWithFilter) {
        {
            searchPayeesWithFilter(an_2.a(36801))
        }
    }
    // This runs in an effect keyed on the bar's visibility. The reset and the switch to ALL are
    // sent to the callbacks once each time the bar becomes hidden.
    LaunchedEffect(isShowSearchBar) {
        if(isShowSearchBar.not()) {
            hiddenSearchScreen()
            filterPayeesWithTag(PaymentsMyPayeeFilterTab.ALL)
        }
    }
    // Pixel height of the list column, set by onSizeChanged below; it stays 0 until the first
    // layout pass.
    val payeeSummaryScreenHeight = remember {
        mutableStateOf(0)
    }
    val density = LocalDensity.current
    // The offset is read when the lambda is called, not when it is built. For example, a height of
    // 1200 px and an offset of 200 at density 2 give 500.dp; before the first layout the result is
    // minus the offset.
    val visibleAreaHeightProvider = remember(density, offsetProvider, payeeSummaryScreenHeight) {
        {
            with(density) {
                (payeeSummaryScreenHeight.value - offsetProvider()).toDp()
            }
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .testTagAndContentDescription(an_2.a(17555))) {
        PayeeDashBoardFilterScreen(
            isShowSearchBar = isShowSearchBar,
            isSearchState = isSearchState,
            searchText = searchText,
            selectedTab = selectedTab,
            filterTabs = filterTabs,
            searchPayeesWithFilter = searchPayeesWithFilter,
            toggleSearchState = toggleSearchState,
            filterPayeesWithTag = filterPayeesWithTag,
            payTagFilterLazyListState = payTagFilterLazyListState,
            onCancelButtonClicked = hiddenSearchScreen,
            onClearButtonClicked = clearSearchInput,
            standardAnalytics = standardAnalytics
        )

        // The weight gives this column whatever space the header and the bottom spacer leave free.
        // Each change of its size is written to payeeSummaryScreenHeight.
        Column(modifier = Modifier
            .fillMaxSize()
            .weight(weight = 1f, fill = true)
            .background(PaymentsDashboardDefaults.payeeListBackground())
            .onSizeChanged { size ->
                payeeSummaryScreenHeight.value = size.height
            }) {
            // In search mode only filteredPayeeState is shown; selectedTab and payeeState have no
            // effect on what is displayed.
            if(isSearchState) {
                PayeeSearchFilteredScreen(
                    payeesState = filteredPayeeState,
                    onDetailButtonClick = onDetailButtonClick,
                    onPayeeItemClick = onPayeeItemClick
                )
            } else {
                BrushSpacerDivider(isShowSearchBar)
                // For BILLERS the label is resolved from the tab's value; for every other tab it
                // comes from its title.
                val tagLabel = when(selectedTab) {
                    PaymentsMyPayeeFilterTab.BILLERS -> LocalStringResolver.current.resolve(selectedTab.value, null)
                    else -> LocalStringResolver.current.resolve(selectedTab.title, null)
                }
                // The label is always resolved here, even when PayeeTagLabScreen then draws
                // nothing.
                PayeeTagLabScreen(
                    label = tagLabel,
                    isShowSearchBar)
                PayeeSummaryScreen(
                    visibleAreaHeightProvider,
                    offsetProvider,
                    payeeState,
                    selectedTab,
                    toggleDialogState,
                    onPayeeItemClick,
                    onDetailButtonClick,
                    navigateToAddPayee
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }

}

/**
 * Draws the tag label only while the search bar is shown; otherwise it returns before emitting any
 * UI.
 */
@NoCoverageGenerated
@Composable
fun PayeeTagLabScreen(label: String, isShowSearchBar: Boolean) {
    if(isShowSearchBar.not())
        return
    Text(
        text = label,
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 12.dp),
        color = ResourceColor.BlackRes.composeColor(),
        style = AppTypography.bodySmallBold
    )
}

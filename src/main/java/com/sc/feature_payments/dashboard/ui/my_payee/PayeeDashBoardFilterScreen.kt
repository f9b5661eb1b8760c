/*
 * Renders the payee dashboard's filter area: a search bar that can animate in and out, with a row
 * of payee tag filters beneath it. The function keeps no state of its own. The caller passes in
 * the search text, the search mode and the selected tag, and each user action is sent back through
 * a callback. A tag tap can also log an analytics event first.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sc.analytics.StandardAnalytics
import com.sc.feature_payments.common.ui.SearchBarWithCancelButton
import eqwhbtf.an_2
import org.koin.core.context.GlobalContext
import unnamed.OperationAnalyticsID
import java.util.LinkedHashMap

/**
 * When standardAnalytics is not supplied, it is fetched from Koin's global context and kept across
 * recompositions by remember.
 */
@Composable
fun PayeeDashBoardFilterScreen(
    isShowSearchBar: Boolean,
    isSearchState: Boolean,
    searchText: String,
    selectedTab: PaymentsMyPayeeFilterTab,
    filterTabs: List<PaymentsMyPayeeFilterTab>? = emptyList(),
    searchPayeesWithFilter: (searchText: String) -> Unit,
    toggleSearchState: (isSearchState: Boolean) -> Unit,
    filterPayeesWithTag: (PaymentsMyPayeeFilterTab) -> Unit,
    payTagFilterLazyListState: LazyListState,
    isEnableAnalytics: Boolean = false,
    onCancelButtonClicked: () -> Unit,
    onClearButtonClicked: () -> Unit,
    standardAnalytics: StandardAnalytics? = remember { GlobalContext.get().get<StandardAnalytics>() }
) {
    // Hiding the bar collapses and fades the whole column, so the tag row disappears along with
    // the search field.
    AnimatedVisibility(
        visible = isShowSearchBar,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
        content = {
            Column {
                // The field shows searchText as passed in, and every edit goes to
                // searchPayeesWithFilter.
                SearchBarWithCancelButton(
                    value = searchText,
                    isSearching = isSearchState,
                    onValueChange = { searchPayeesWithFilter(it) },
                    onCancelButtonClicked = onCancelButtonClicked,
                    onClearButtonClicked = onClearButtonClicked,
                    onFocusChanged = {
                        if (it.hasFocus) {
                            // Only gaining focus enters search mode; losing focus never calls
                            // toggleSearchState(false).
                            toggleSearchState(true)
                        }
                    }
                )
                // Tag filters are hidden while searching
                if (!isSearchState) {
                    // A tag tap logs the analytics event before filterPayeesWithTag runs, and logs
                    // only when isEnableAnalytics is true.
                    PayeeSummaryPayeeTextTagScreen(
                        lazyListState = payTagFilterLazyListState,
                        selectedTab = selectedTab,
                        filterTabs = filterTabs.orEmpty(),
                        onFilterChange = { tabItem ->
                            if (isEnableAnalytics) standardAnalytics!!.sendPageWithData(
                                OperationAnalyticsID.PayAndTransferSubTabsCTA.value,
                                LinkedHashMap<String, String>().apply {
                                    // The event carries a single entry whose key comes from
                                    // an_2.a(23801) and whose value is the tapped tab's value.
                                    put(an_2.a(23801), tabItem.value)
                                }
                            )
                            filterPayeesWithTag(tabItem)
                        })
                }
            }
        })
}

/*
 * Picks and renders the payments dashboard page for a tab index: 0 shows the payee list, 1
 * transactions, 2 scheduled payments and 3 the manage page, and any other index renders nothing.
 * The list pages sit inside ScrollStateContainer, which is given the shared bottom-sheet scaffold
 * state and hands each page a state value and an edge flag. Pages read their data from
 * PaymentsDashboardViewModel and ScheduledViewModel flows and LiveData, and user actions go back
 * to those view models, to the navigators or to the add-payee dialog state.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.dashboard.ui.Manage
import com.sc.feature_payments.dashboard.ui.PaymentsDashboardViewModel
import com.sc.feature_payments.dashboard.ui.handleAddPayee
import com.sc.feature_payments.dashboard.ui.my_payee.PayeesState
import com.sc.feature_payments.dashboard.ui.my_payee.PaymentsMyPayeeFilterTab
import com.sc.feature_payments.dashboard.ui.my_payee.MyPayees
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledScreen
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import com.sc.feature_payments.dashboard.ui.transactions.Transactions
import com.sc.feature_payments.domain.entities.PayeeEntity
import com.sc.feature_payments.navigation.DashboardNavigator
import com.sc.feature_payments.navigation.LocalNavigator

import payments.dashboard.PaymentsDashboardDefaults

import app.veldalin.FlagState

import androidx.compose.material.BottomSheetScaffoldState

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

import unnamed.OperationAnalyticsID

/** Shows the dashboard page that belongs to the selected tab [index]. */
@OptIn(KoinInternalApi::class)
@Composable
@NoCoverageGenerated
fun DashboardPages(
    index: Int,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    addPayeeDialogState: FlagState,
    dashboardViewModel: PaymentsDashboardViewModel,
    scheduledViewModel: ScheduledViewModel,
) {
    // The analytics instance is looked up in the Koin root scope once and kept across
    // recompositions, so switching tabs does not repeat the lookup; only the transactions page
    // receives it.
    val analytics = remember {
        GlobalContext.get().scopeRegistry.rootScope.get<StandardAnalytics>()
    }
    // The when has no else branch, so an index outside 0 to 3 leaves the page area empty.
    when (index) {
        3 -> {
            // The manage page takes only the dashboard view model and is not wrapped in
            // ScrollStateContainer, so it gets no edge flag.
            Manage(dashboardViewModel)
        }

        // The container's state value is not used here; only the edge flag matters.
        1 -> BottomSheetScaffoldScrollStateContainer(
            bottomSheetScaffoldState = bottomSheetScaffoldState,
        ) { state, collapsed ->
            val navigator = LocalNavigator.current
            // Collecting transactionsState makes this page recompose whenever the transactions state
            // changes.
            val baseState = dashboardViewModel.transactionsState.collectAsState().value
            // The edge flag decides whether reference numbers show, and retrying calls loadData on
            // the dashboard view model.
            Transactions(
                screenState = baseState,
                isShowSearchBar = collapsed,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                standardAnalytics = analytics,
                onItemClicked = {
                    DashboardNavigator(navigator.navController).goToTransactionHistoryDetail(it)
                },
                onLoadData = {
                    dashboardViewModel.loadData()
                }
            )
        }

        // Scheduled payments come from their own view model, but analytics for opening a detail go
        // through the dashboard view model.
        2 -> BottomSheetScaffoldScrollStateContainer(
            bottomSheetScaffoldState = bottomSheetScaffoldState,
        ) { state, collapsed ->
            val navigator = LocalNavigator.current
            // Opening a detail logs ScheduledEntryCTA before navigating, so the event is recorded
            // even if navigation fails.
            ScheduledScreen(
                model = scheduledViewModel,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                isShowSearchBar = collapsed,
                onTransactionItemClicked = { transactionId ->
                    dashboardViewModel.trackEvent(OperationAnalyticsID.ScheduledEntryCTA.value)
                    DashboardNavigator(navigator.navController).goToTransactionHistoryDetail(transactionId)
                },
            )
        }

        // Here the container's state is passed on as stateEdge and its edge flag as expanded.
        0 -> BottomSheetScaffoldScrollStateContainer(bottomSheetScaffoldState) { scrollState, reachEdge ->
            val expanded = reachEdge
            // Search text, loading flag, results, selected filter and payee list each come from a
            // separate view model stream.
            MyPayees(
                offsetProvider = scrollState,
                isShowSearchBar = expanded,
                searchText = dashboardViewModel.searchQueryFlow.collectAsState().value,
                isSearchState = dashboardViewModel.loadingFlow.collectAsState().value,
                toggleSearchState = { isInProgress ->
                    dashboardViewModel.loadingState.value = isInProgress
                },
                searchPayeesWithFilter = dashboardViewModel::searchPayees,
                filterTabs = PaymentsDashboardDefaults.payeeFilterTabs,
                selectedTab = dashboardViewModel.tabFilter.collectAsState().value,
                filterPayeesWithTag = { tab: PaymentsMyPayeeFilterTab ->
                    dashboardViewModel.selectedTab.value = tab
                    // The filter is only applied once payees are loaded and present
                    val payeesState = dashboardViewModel.mutableUiState.value
                    if (payeesState !is PayeesState.Loading && payeesState !is PayeesState.Empty) {
                        // A tab change always updates selectedTab, but the filter only runs when
                        // the payee state is neither Loading nor Empty.
                        dashboardViewModel.applyTabFilter()
                    }
                },
                filteredPayeeState = dashboardViewModel.resultsFlow.collectAsState().value,
                payeeState = dashboardViewModel.uiState.observeAsState().value,
                payTagFilterLazyListState = dashboardViewModel.listState,
                onPayeeItemClick = { payeeEntity: PayeeEntity ->
                    val id = payeeEntity.id
                    dashboardViewModel.trackEvent(OperationAnalyticsID.PayeeEntryCTA.value)
                    dashboardViewModel.navigator.goToPayeeDetails(id)
                },
                navigateToAddPayee = { action ->
                    handleAddPayee(action, dashboardViewModel)
                },
                toggleDialogState = {
                    dashboardViewModel.trackEvent(OperationAnalyticsID.PopupAddPayee.value)
                    addPayeeDialogState.isFlagged.value = true
                },
            )
        }
    }
}

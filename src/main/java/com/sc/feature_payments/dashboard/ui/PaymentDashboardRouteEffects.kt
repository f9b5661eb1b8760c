/*
 * Runs the side effects for the payments dashboard route. collectPaymentEvents sends the page
 * view, picks the starting tab once and loads payees. It then suspends collecting the shared event
 * flow, which sets shouldRefreshTabData on each non-null event. refreshTabData consumes that flag:
 * when it is set, it clears it and reloads payees, dashboard data and scheduled transfers.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import com.sc.analytics.StandardAnalytics
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import crypto.StringLookup
import logging.Logger2 as Logger
import payments.dashboard.PaymentsEventFlows
import unnamed.OperationAnalyticsID

internal suspend fun collectPaymentEvents(
    standardAnalytics: com.sc.analytics.StandardAnalytics,
    selectedTabIndex: MutableState<Int?>,
    tabAffinity: String?,
    isTabExpandDefault: MutableState<Boolean>,
    dashboardViewModel: PaymentsDashboardViewModel,
    shouldRefreshTabData: MutableState<Boolean>
) {
    standardAnalytics.sendPage(OperationAnalyticsID.MenuTransferPayment.value)

    // Tab affinity is applied only while no tab is selected yet, so an existing selection is kept.
    // A matching affinity selects tab 1, 2 or 3 and marks it expanded by default.
    if (selectedTabIndex.value == null) {
        when (tabAffinity) {
            StringLookup.get(30382) -> {
                selectedTabIndex.value = 1
                isTabExpandDefault.value = true
            }

            StringLookup.get(30383) -> {
                selectedTabIndex.value = 2
                isTabExpandDefault.value = true
            }

            StringLookup.get(30384) -> {
                selectedTabIndex.value = 3
                isTabExpandDefault.value = true
            }
        }
    }

    // A null or unmatched affinity leaves the index null, so tab 0 is selected without setting the
    // expand flag.
    if (selectedTabIndex.value == null) {
        selectedTabIndex.value = 0
    }

    dashboardViewModel.loadPayees()

    // collect suspends until the flow completes, so every step that must happen up front,
    // including loadPayees, has to come before it.
    PaymentsEventFlows.eventsHolder.collect(
        RefreshCollector(refreshed = shouldRefreshTabData)
    )
}

internal suspend fun refreshTabData(
    shouldRefreshTabData: MutableState<Boolean>,
    dashboardViewModel: PaymentsDashboardViewModel,
    scheduledViewModel: ScheduledViewModel
) {
    if (shouldRefreshTabData.value) {
        Logger.log(StringLookup.get(20424))
        // The flag is cleared before the reloads start, so an event arriving during them sets it
        // again rather than being lost.
        shouldRefreshTabData.value = false
        dashboardViewModel.loadPayees()
        PaymentsDashboardViewModel.loadData(dashboardViewModel)
        scheduledViewModel.loadScheduleTransfers()
    }
}

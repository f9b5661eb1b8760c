/*
 * Builds a scrollable panel of four tappable rows that drive the payments navigator given by the
 * caller. Each row forwards its tap to one PaymentsActions call (SC Pay settings, daily limit, Click
 * to Pay, pending eDDA), so the screen keeps no state and its behaviour depends wholly on that navigator.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.groupedlist.compose.GroupedListItem
import com.sc.ui_components.groupedlist.compose.GroupedListItemPosition
import com.sc.ui_components.groupedlist.compose.GroupedSection
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import payments.navigation.PaymentsActions
import app.theme.ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr

@NoCoverageGenerated
@Composable
fun Manage(dashboardNavigator: PaymentsActions) {

    // Padding comes before background, so the top 6dp strip is left unpainted; background sits
    // inside verticalScroll, so the coloured area scrolls with the rows.
    Column(
        modifier = Modifier
            .padding(
                top = 6.dp
            )
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(GlobalBackgroundColorAttr.composeColor())
            .testTagAndContentDescription(StringLookup.get(20824)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows run START, DEFAULT, DEFAULT, END so the section can shape its first and last rows
        // as the group's ends; a new row must keep START first and END last.
        GroupedSection(title = StringLookup.get(20825)) {
            GroupedListItem(
                position = GroupedListItemPosition.START, {
                    // This positional second argument is the row's tap handler, run only on tap,
                    // never during composition.
                    dashboardNavigator.goToSCPaySetting()
                },
                content = {
                    Text("SC Pay settings")
                }
            )
            GroupedListItem(
                position = GroupedListItemPosition.DEFAULT, { dashboardNavigator.goToDailyLimitMaintenance() },
                content = {
                    Text("Daily limit")
                },
            )
            GroupedListItem(
                position = GroupedListItemPosition.DEFAULT, { dashboardNavigator.goToClickToPay() },
                content = {
                    Text("Click to Pay")
                },
            )
            GroupedListItem(
                position = GroupedListItemPosition.END, { dashboardNavigator.goToViewPendingEdda() },
                content = {
                    Text("Pending eDDA")
                },
            )
        }
    }
}

/*
 * The payments dashboard below the top bar: a bottom sheet scaffold whose content is the scrollable
 * dashboard header and whose sheet is the tab row with its pages (payees, transactions, scheduled,
 * manage). The header writes its measured height into tabLayoutHeightPx, and the sheet peeks into
 * the height of the box left below it. When click-to-pay or the payments config is on, a freshly
 * remembered sheet state drives the scaffold and the sheet draws no tabs; otherwise the caller's
 * state does.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.veldalin.FlagState
import com.sc.feature_payments.dashboard.ui.component.DashboardHeader
import com.sc.feature_payments.dashboard.ui.component.DashboardPages
import com.sc.feature_payments.dashboard.ui.component.TabLayoutComponent
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel

@ExperimentalMaterialApi
@Composable
fun BoxWithConstraintsScope.MainContentLayout(
    paymentsDashboardViewModel: PaymentsDashboardViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    tabLayoutHeightPx: MutableState<Int>,
    selectedTabIndex: () -> Int,
    onTabSelectedPosChanged: (Int) -> Unit,
    showAddPayeeDialog: FlagState,
    scheduledViewModel: ScheduledViewModel,
    showScPayDialog: MutableState<Boolean>,
    showPayBillChooseDialog: MutableState<Boolean>,
    showTopUpChooseDialog: MutableState<Boolean>
) {
    val showTabs = !paymentsDashboardViewModel.isClickToPayEnabled() &&
        !paymentsDashboardViewModel.isPaymentsConfigEnabled
    val scaffoldState = if (showTabs) bottomSheetScaffoldState else rememberBottomSheetScaffoldState()
    // Until the header has been measured the sheet does not peek at all.
    val sheetPeekHeight = if (tabLayoutHeightPx.value > 0) {
        maxHeight - with(LocalDensity.current) { tabLayoutHeightPx.value.toDp() }
    } else {
        0.dp
    }
    BottomSheetScaffold(
        sheetContent = {
            if (showTabs) {
                TabLayoutComponent(
                    modifier = Modifier.background(bottomSheetScaffoldState.sheetContentColor(), RectangleShape),
                    selectedTabIndexProvider = selectedTabIndex,
                    onTabSelected = onTabSelectedPosChanged
                ) { page, _ ->
                    DashboardPages(
                        index = page,
                        bottomSheetScaffoldState = bottomSheetScaffoldState,
                        addPayeeDialogState = showAddPayeeDialog,
                        dashboardViewModel = paymentsDashboardViewModel,
                        scheduledViewModel = scheduledViewModel
                    )
                }
            }
        },
        scaffoldState = scaffoldState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = ThemeColor.ThemeAttrColor.Global.GlobalBackgroundColorAttr.composeColor(),
        sheetPeekHeight = sheetPeekHeight,
        backgroundColor = Color.Transparent
    ) {
        DashboardHeader(
            modifier = Modifier
                .onSizeChanged(remember(tabLayoutHeightPx) { ContentHeightUpdater(tabLayoutHeightPx) })
                .verticalScroll(rememberScrollState()),
            model = paymentsDashboardViewModel,
            showPayBillOptionDialog = showPayBillChooseDialog,
            showSCPayDialog = showScPayDialog,
            titleBackgroundColor = bottomSheetScaffoldState.sheetContentColor().value.toLong(),
            showTopUpOptionDialog = showTopUpChooseDialog
        )
    }
}

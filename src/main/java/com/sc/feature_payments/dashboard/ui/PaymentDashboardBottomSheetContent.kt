/*
 * Lays out the payments dashboard as a bottom sheet scaffold inside box constraints, with the
 * header as main content and the tab pages inside the sheet. The header writes its height into
 * contentHeight, and the sheet peek is set to the box height left below it. When click-to-pay and
 * the payments config are both off, the caller's scaffold state drives the scaffold. Otherwise a
 * freshly remembered state replaces it. The view models, dialog flags and tab callbacks are handed
 * down unchanged to DashboardTabContent and DashboardHeaderContent.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import app.graphics.a0_2
import app.veldalin.FlagState
import app.theme.ThemeColor

/**
 * dirty carries the caller's flags and is passed untouched to DashboardTabContent, which shifts it
 * for the tab layout.
 */
private class PaymentDashboardBottomSheetContent(
    private val dashboardViewModel: PaymentsDashboardViewModel,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val contentHeight: MutableState<Int>,
    private val selectedTabIndexProvider: () -> Int,
    private val onTabSelected: (Int) -> Unit,
    private val dirty: Int,
    private val addPayeeDialogState: FlagState,
    private val scheduledViewModel: ScheduledViewModel,
    private val showPayBillOptionDialog: MutableState<Boolean>,
    private val showSCPayDialog: MutableState<Boolean>,
    private val showTopUpOptionDialog: MutableState<Boolean>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        var changedFlags = changed
        if (changedFlags and 14 == 0) {
            // When the caller left the bits under mask 14 unset, the composer decides: 4 if the
            // constraints scope changed, 2 if it is the same.
            changedFlags = changedFlags or if (composer.changed(boxWithConstraintsScope)) 4 else 2
        }
        // As with the page content, a value of 18 under mask 0x5b on a skipping composer reuses
        // the whole scaffold group.
        if (changedFlags and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val backgroundColor = a0_2.h
            // The child lambdas below still receive bottomSheetScaffoldState even when the
            // remembered state is chosen here, so their sheet colors come from the caller's state
            // in every case.
            val scaffoldState = if (
                !dashboardViewModel.isClickToPayEnabled() &&
                !dashboardViewModel.isPaymentsConfigEnabled()
            ) {
                bottomSheetScaffoldState
            } else {
                // The remembered state keeps its sheet position across recompositions but starts
                // fresh on the first composition of this branch.
                rememberBottomSheetScaffoldState(composer = composer)
            }
            val localDensity = composer.consume(LocalDensity)
            // The sheet peeks into the space left below the measured header.
            val sheetPeekHeight = if (contentHeight.value > 0) {
                // Worked case: maxHeight 800.dp, contentHeight 600 px and density 2 give 800.dp
                // minus 300.dp, a peek of 500.dp.
                boxWithConstraintsScope.maxHeight - with(localDensity) {
                    contentHeight.value.toDp()
                }
            } else {
                // Until the header has been measured, contentHeight is not positive and the sheet
                // does not peek at all.
                0.dp
            }
            val sheetElevation = 0.dp
            val sheetBackgroundColor = ThemeColor.ThemeAttrColor.Global.GlobalBackgroundColorAttr
                .composeColor(composer)
            // Each slot is wrapped with composableLambda under its own fixed key so that sheet and
            // content keep separate identities across recompositions.
            BottomSheetScaffold(
                sheetContent = composableLambda(
                    composer,
                    -766261230,
                    true,
                    DashboardTabContent(
                        dashboardViewModel = dashboardViewModel,
                        bottomSheetScaffoldState = bottomSheetScaffoldState,
                        selectedTabIndexProvider = selectedTabIndexProvider,
                        onTabSelected = onTabSelected,
                        dirty = dirty,
                        addPayeeDialogState = addPayeeDialogState,
                        scheduledViewModel = scheduledViewModel
                    )
                ), scaffoldState = scaffoldState,
                sheetElevation = sheetElevation,
                sheetBackgroundColor = sheetBackgroundColor,
                sheetPeekHeight = sheetPeekHeight,
                backgroundColor = backgroundColor,
                content = composableLambda(
                    composer,
                    505966103,
                    true,
                    DashboardHeaderContent(
                        contentHeight = contentHeight,
                        bottomSheetScaffoldState = bottomSheetScaffoldState,
                        dashboardViewModel = dashboardViewModel,
                        showPayBillOptionDialog = showPayBillOptionDialog,
                        showSCPayDialog = showSCPayDialog,
                        showTopUpOptionDialog = showTopUpOptionDialog
                    )
                ),
                composer = composer,
                i = 805306374,
                i2 = 0,
                i3 = 390
            )
        }
    }
}

/*
 * Draws the scaffold's main content, a vertically scrollable dashboard header. It writes the
 * header's measured height into contentHeight, which the enclosing scaffold reads to size the
 * sheet peek. The view model and the three dialog visibility flags go straight to DashboardHeader.
 * The header background reuses the sheet content color taken from the scaffold state.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.sc.feature_payments.dashboard.ui.component.DashboardHeader

private class DashboardHeaderContent(
    private val contentHeight: MutableState<Int>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val dashboardViewModel: PaymentsDashboardViewModel,
    private val showPayBillOptionDialog: MutableState<Boolean>,
    private val showSCPayDialog: MutableState<Boolean>,
    private val showTopUpOptionDialog: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // This inverts the usual skip test: it renders unless the bits under 0x51 equal 0x10 while
        // the composer is skipping.
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            // onSizeChanged sits outside verticalScroll, so it sees the header's laid-out size
            // rather than its full scrollable extent.
            DashboardHeader(
                modifier = Modifier
                    .onSizeChanged(remember(contentHeight) {
                        // Keyed on contentHeight, so a new updater is built only when a different
                        // state object arrives, and the same callback instance is reused across
                        // recompositions.
                        ContentHeightUpdater(contentHeight)
                    })
                    .verticalScroll(rememberScrollState()),
                dashboardViewModel = dashboardViewModel,
                showPayBillOptionDialog = showPayBillOptionDialog,
                showSCPayDialog = showSCPayDialog,
                headerBackgroundColor = bottomSheetScaffoldState.sheetContentColor(composer),
                showTopUpOptionDialog = showTopUpOptionDialog,
                composer = composer,
                changed = 200128
            )
        } else {
            // Reached only on an unchanged, skippable pass, which keeps the previous header
            // output.
            composer.skipToGroupEnd()
        }
    }
}

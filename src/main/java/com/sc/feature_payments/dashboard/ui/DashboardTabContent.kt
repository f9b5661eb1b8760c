/*
 * Builds the sheet's tab area as a tab layout painted in the scaffold's sheet content color, with
 * each page drawn by TabsPageContent. The selected index is read through selectedTabIndexProvider
 * and changes go out through onTabSelected, both passed through untouched. When either
 * click-to-pay or the payments config is reported enabled by the view model, this content draws
 * nothing.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sc.feature_payments.dashboard.ui.component.TabLayoutComponent
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import app.veldalin.FlagState

/**
 * The dirty field holds the enclosing caller's flags, and parts of it shifted right by six are
 * handed to the tab layout.
 */
private class DashboardTabContent(
    private val dashboardViewModel: PaymentsDashboardViewModel,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val selectedTabIndexProvider: () -> Int,
    private val onTabSelected: (Int) -> Unit,
    private val dirty: Int,
    private val addPayeeDialogState: FlagState,
    private val scheduledViewModel: ScheduledViewModel
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the bits under 0x51 equal exactly 0x10 and the composer is skipping;
        // changed 0x10 skips, while 0x11 masks to 0x11 and falls through.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!dashboardViewModel.isClickToPayEnabled() && dashboardViewModel.isPaymentsConfigEnabled()
                .not()
        ) {
            // For dirty 57344, shifting right by six gives 896, which survives the 896 mask and
            // not the 57344 mask, so changed becomes 196608 or 896, which is 197504.
            // composableLambda wraps TabsPageContent under a fixed key so the composer can track
            // the page lambda between recompositions.
            TabLayoutComponent(
                modifier = Modifier.background(
                    bottomSheetScaffoldState.sheetContentColor(composer),
                    RectangleShape
                ),
                selectedTabIndexProvider = selectedTabIndexProvider,
                onTabSelected = onTabSelected,
                pageContent = composableLambda(
                    composer,
                    437110098,
                    true,
                    TabsPageContent(
                        bottomSheetScaffoldState = bottomSheetScaffoldState,
                        addPayeeDialogState = addPayeeDialogState,
                        dashboardViewModel = dashboardViewModel,
                        scheduledViewModel = scheduledViewModel
                    )
                ),
                composer = composer,
                changed = 196608 or (dirty shr 6 and 896) or (dirty shr 6 and 57344)
            )
        }
    }
}

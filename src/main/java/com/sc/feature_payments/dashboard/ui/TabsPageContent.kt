/*
 * Renders one pager page of the dashboard by passing the page index, sheet state, add-payee flag
 * and both view models to DashboardPages. The composer skips the page when its index is unchanged
 * and skipping is allowed.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.sc.feature_payments.dashboard.ui.component.DashboardPages
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import app.veldalin.FlagState

@OptIn(ExperimentalPagerApi::class)
private class TabsPageContent(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val addPayeeDialogState: FlagState,
    private val dashboardViewModel: PaymentsDashboardViewModel,
    private val scheduledViewModel: ScheduledViewModel
) : Function4<Int, PagerState, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        page: Int,
        pagerState: PagerState,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The caller left the page bits under mask 14 unset, so the composer is asked: 4 is set
        // when the page changed, 2 when it did not.
        if (dirty and 14 == 0) {
            dirty = dirty or if (composer.changed(page)) 4 else 2
        }
        // Worked case: dirty 18 (2 for an unchanged page plus 16) masked with 0x5b stays 18, so
        // the group is reused; dirty 20 masks to 16 and the page is drawn.
        if (dirty and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the page bits under mask 14 are forwarded, merged with the fixed value 36864.
            DashboardPages(
                page = page,
                bottomSheetState = bottomSheetScaffoldState,
                addPayeeDialogState = addPayeeDialogState,
                dashboardViewModel = dashboardViewModel,
                scheduledViewModel = scheduledViewModel,
                composer = composer,
                changed = dirty and 14 or 36864
            )
        }
    }
}

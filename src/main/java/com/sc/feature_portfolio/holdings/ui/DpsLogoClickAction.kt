/*
 * Zero-argument click callback that passes the captured Context to the holdings behavior's debit
 * card click handler.
 */
package com.sc.feature_portfolio.holdings.ui

import android.content.Context
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class DpsLogoClickAction(val holdingsViewModel: HoldingsBehavior, val context: Context) : Function0<Unit> {

    public override operator fun invoke() {
        this.holdingsViewModel.openDpsInfo(context)
    }

}

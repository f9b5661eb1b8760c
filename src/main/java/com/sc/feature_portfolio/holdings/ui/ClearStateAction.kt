/*
 * Callback that takes an Int code and, whatever the code, clears the holdings behavior's state.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class ClearStateAction(val behavior: HoldingsBehavior) : Function1<Int, Unit> {

    public override operator fun invoke(code: Int) {
        this.behavior.dismissErrorDialog()
    }

}

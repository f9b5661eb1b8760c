/*
 * A zero-argument callback that does nothing when invoked and keeps no state.
 */
package com.sc.feature_portfolio.holdings.ui

internal class AccountSectionNoOpLambda2 : Function0<Unit> {
    override operator fun invoke() {

    }
}

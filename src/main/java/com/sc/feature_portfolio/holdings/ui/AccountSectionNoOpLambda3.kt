/*
 * Another empty zero-argument callback: invoking it has no effect and returns Unit.
 */
package com.sc.feature_portfolio.holdings.ui

internal class AccountSectionNoOpLambda3 : Function0<Unit> {
    override operator fun invoke() {

    }
}

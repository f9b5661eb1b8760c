/*
 * Supplies a shared no-argument callback that does nothing when invoked.
 */
package com.sc.feature_portfolio.product_details.ui

@Suppress("FunctionName")
private object DetailsTabScreenLambda1 : Function0<Unit> {
    override fun invoke() {}
}

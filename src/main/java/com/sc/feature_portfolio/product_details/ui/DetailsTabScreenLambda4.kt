/*
 * Supplies another shared no-argument callback whose invocation has no effect.
 */
package com.sc.feature_portfolio.product_details.ui

@Suppress("FunctionName")
private object DetailsTabScreenLambda4 : Function0<Unit> {
    override fun invoke() {}
}

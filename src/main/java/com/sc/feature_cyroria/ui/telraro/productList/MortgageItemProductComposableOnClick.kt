/*
 * A singleton no-op callback that satisfies a click-handler parameter without triggering any
 * action.
 */
package com.sc.feature_cyroria.ui.telraro.productList

private object MortgageItemProductComposableOnClick : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}

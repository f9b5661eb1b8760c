/*
 * A singleton callback taking no arguments that does nothing when called.
 */
package com.sc.feature_cyroria.ui.telraro.productList

private object LoanItemProductComposableOnClick : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}

/*
 * A singleton zero-argument callback whose invocation has no effect at all.
 */
package com.sc.feature_cyroria.ui.telraro.productList

private object CardItemProductComposableOnClick : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}

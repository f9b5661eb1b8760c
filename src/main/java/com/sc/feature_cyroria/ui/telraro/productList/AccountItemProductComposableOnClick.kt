/*
 * A singleton zero-argument callback that returns at once, usable wherever a click handler must be
 * supplied.
 */
package com.sc.feature_cyroria.ui.telraro.productList

private object AccountItemProductComposableOnClick : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}

/*
 * Zero-argument callback with an empty body, so calling it has no effect.
 */
package com.sc.feature_portfolio.product_details.ui

internal class ShowErrorPopupConfirm : Function0<Unit> {
 override fun invoke() {}
}

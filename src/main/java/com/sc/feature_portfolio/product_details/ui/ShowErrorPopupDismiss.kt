/*
 * No-op zero-argument callback; calling it changes nothing and returns Unit.
 */
package com.sc.feature_portfolio.product_details.ui

internal class ShowErrorPopupDismiss : Function0<Unit> {
 override fun invoke() {}
}

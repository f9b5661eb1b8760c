/*
 * A singleton no-argument callback whose invoke performs no action.
 */
package com.sc.feature_portfolio.wallets.ui.item

internal object AddSamsungWalletButtonClick: () -> Unit {
    override fun invoke() {
    }
}

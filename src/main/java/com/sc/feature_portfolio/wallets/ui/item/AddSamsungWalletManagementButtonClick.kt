/*
 * A callback object that forwards every invocation to the wrapped addWalletClick lambda.
 */
package com.sc.feature_portfolio.wallets.ui.item

internal class AddSamsungWalletManagementButtonClick(
    private val addWalletClick: () -> Unit
): () -> Unit {
    override fun invoke() {
        addWalletClick()
    }
}

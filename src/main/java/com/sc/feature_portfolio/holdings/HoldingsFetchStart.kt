/*
 * Starts a holdings load by calling model.getHoldingsFlow with false and null.
 */
package com.sc.feature_portfolio.holdings

internal class HoldingsFetchStart (
    private val model : HoldingsBaseViewModel
) {

    suspend fun run() {
        model.getHoldingsFlow(false) {}
    }
}

/*
 * Maps an incoming index through getCurrentIndex and suspends on onCardChanged with the result, so
 * the caller receives the mapped index.
 */
package com.sc.feature_portfolio.product_details.ui

private class CardChangeHandler(
    private val onCardChanged: suspend (Int) -> Unit,
    private val getCurrentIndex: ((Int) -> Int)
) : suspend (Int) -> Unit {
    override suspend operator fun invoke(index: Int) {
        onCardChanged(getCurrentIndex(index))
    }
}

/*
 * Suspend action that does nothing; setProductType calls it right after loading insights.
 */
package com.sc.feature_portfolio.timeline_transaction

internal class FetchTransactionsFromNetworkEmpty : suspend () -> Unit {
    override suspend fun invoke() {

    }
}

/*
 * Serves transaction history by delegating to TransactionsHistoryApi; fetching and refreshing both
 * end in the API's refresh call, and this class keeps no copy of the result.
 */
package app.transactions

import app.dashboard2.TransactionsHistoryRepository
import app.network.response.ApiResult
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery
import com.sc.feature_payments.dashboard.data.TransactionsHistoryApi

class TransactionsHistoryRepositoryImpl constructor (private val transactionsHistoryApi:TransactionsHistoryApi) : TransactionsHistoryBase(), TransactionsHistoryRepository {
    /**
     * Always delegates to refreshTransactions, so a plain fetch triggers the same API refresh.
     */
    override suspend fun fetchTransactionsHistory(): ApiResult<List<GetTransactionsHistoryQuery.RemoteTransactionHistory>> {
       return refreshTransactions()
    }

    override suspend fun refreshTransactions(): ApiResult<List<GetTransactionsHistoryQuery.RemoteTransactionHistory>> {
        // The API's ApiResult is returned unchanged, with no mapping or error handling here.
        val transactions =  transactionsHistoryApi.refreshTransactions()

        return transactions
    }

    companion object
}

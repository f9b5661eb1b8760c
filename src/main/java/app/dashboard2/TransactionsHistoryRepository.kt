/*
 * Abstracts two suspending calls that each yield an ApiResult wrapping a list of remote
 * transaction history records.
 */
package app.dashboard2

import app.network.response.ApiResult
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery

interface TransactionsHistoryRepository {

     suspend fun fetchTransactionsHistory(): ApiResult<List<GetTransactionsHistoryQuery.RemoteTransactionHistory>>

     suspend fun refreshTransactions(): ApiResult<List<GetTransactionsHistoryQuery.RemoteTransactionHistory>>
}

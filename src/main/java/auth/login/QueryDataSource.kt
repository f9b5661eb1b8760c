/*
 * Declares untyped queries: each takes a loose parameter map and returns a list of rows, every row
 * being a map of nullable values.
 */
package auth.login

import app.network.response.ApiResult

interface QueryDataSource {
    suspend fun queryAccounts(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>

    suspend fun queryStatements(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>

    suspend fun queryTransactions(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>

    suspend fun queryPositions(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>

    suspend fun queryOrders(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>

    /**
     * The parameter here is named map rather than params, which matters to callers using named
     * arguments.
     */
    suspend fun queryQuotes(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>

    suspend fun queryHoldings(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
}

/*
 * Product list fetches that share one shape: each suspend call takes a loosely typed request map
 * and returns an ApiResult holding a list of maps. Keys and value types are therefore agreed with
 * the implementation, not checked by the compiler.
 */
package app.data.repository

import app.network.response.ApiResult

interface ProductListRepository {
    suspend fun fetchSavings(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun fetchLoans(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun fetchCards(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun fetchInsurance(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun fetchInvestments(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun fetchTransfers(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun fetchStatements(request: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
}

/*
 * Adapts an out-of-band remote data source to RecordQueryService. The two query methods forward
 * their filter unchanged and return the source's ApiResult, while submitRecord turns a submission
 * into one String. On success it may first store the first returned record in the AuthManager,
 * then joins a looked-up prefix with one field of that record; on failure it returns a recognised
 * error code or a fallback string.
 */
package com.sc.feature_melvavo.data.repositories

import com.sc.core_network.exception.CSLException
import crypto.StringLookup
import datasource.OobRemoteDataSource
import app.remote3.RecordQueryService
import app.network.response.ApiResult
import app.session3.AuthManager

class OOBRepositoryImpl constructor(
    private val dataSource: OobRemoteDataSource,
    private val sessionStore: AuthManager
) : RecordQueryService {
    override suspend fun queryRecords(filter: Map<String, Any?>): ApiResult<List<Map<String, Any>>> = dataSource.queryRecords(filter)
    override suspend fun queryHistory(filter: Map<String, Any?>): ApiResult<List<Map<String, Any>>> = dataSource.queryHistory(filter)

    /**
     * Callers never get the ApiResult back: an ErrorResult and any other non-success result both
     * become plain text, so they must read the outcome from the string.
     */
    override suspend fun submitRecord(params: Map<String, Any?>, details: Boolean): String {
        return when(val result = dataSource.submitRecord(params)){
            is ApiResult.ErrorResult -> {
                // Known server error codes are passed through as they are
                when {
                    (result.exception as? CSLException)?.code.equals(StringLookup.get(32314), true) -> StringLookup.get(32314)
                    (result.exception as? CSLException)?.code.equals(StringLookup.get(32313), true) -> StringLookup.get(32313)
                    (result.exception as? CSLException)?.code.equals(StringLookup.get(32312), true) -> StringLookup.get(32312)
                    else -> {StringLookup.get(32318)}
                }
            }
            is ApiResult.SuccessResult -> {
                if (details){
                    // This runs only when details is true, and firstOrNull skips setExtras when
                    // the returned list is empty.
                    result.data.firstOrNull()?.let { sessionStore.setExtras(it) }
                }
                // An empty list answers the same fallback text as a failed call.
                result.data.firstOrNull()?.let { "${StringLookup.get(32317)}${it[StringLookup.get(32316)]}" }
                    ?: StringLookup.get(32318)
            }
            else -> StringLookup.get(32318)
        }
    }
}

/*
 * Declares two suspend fetches, each returning a list of untyped maps wrapped in ApiResult and
 * taking a forceRefresh flag.
 */
package app.csl.remote

import app.network.response.ApiResult
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface CslRemoteSource {
    suspend fun fetchMcyRules(forceRefresh: Boolean): ApiResult<List<Map<String, Any?>>?>
    suspend fun fetchDebitCardRelInfo(forceRefresh: Boolean): ApiResult<List<Map<String, Any?>>?>
}

/*
 * Encodes STRequestDetails into a string ApiResult; @Throws declares JSONException for Java
 * callers to handle.
 */
package app.remote3

import app.network.response.ApiResult
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.data.entities.STRequestDetails
import org.json.JSONException

@NoCoverageGenerated
interface MelvaVoRequester {
    @Throws(JSONException::class)
    suspend fun encodeRequest(details: STRequestDetails): ApiResult<String>
}

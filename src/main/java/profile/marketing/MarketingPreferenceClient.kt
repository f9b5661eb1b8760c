/*
 * Reads and updates marketing preferences by passing both calls to the inherited performCall. Each
 * call passes an endpoint, a request body, a new empty MarketingPreferenceResponse and a new
 * MarketingPreferenceMapper. Both calls pass the same trailing true flag.
 */
package profile.marketing

import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import com.sc.feature_profile.domain.entities.UpdateRequest
import okhttp3.OkHttpClient as HttpClient
import app.domain.fields.MarketingPreferenceMapper
import app.network.response.ApiResult

class MarketingPreferenceClient(
    httpClient: HttpClient,
) : BaseBSOIClient(httpClient), MarketingPreferenceApi {

    override suspend fun getMarketingPreference(): ApiResult<MarketingPreferenceResponse> {
        return performCall(
            BSOIEndpoint.MARKETING_PREFERENCE,
            null,
            MarketingPreferenceResponse(),
            MarketingPreferenceMapper(),
            true
        )
    }

    override suspend fun updateMarketingPreference(request: UpdateRequest): ApiResult<MarketingPreferenceResponse> {
        return performCall(
            BSOIEndpoint.UPDATE_MARKETING_PREFERENCE,
            request.updatePreferenceRequest,
            MarketingPreferenceResponse(),
            MarketingPreferenceMapper(),
            true
        )
    }
}

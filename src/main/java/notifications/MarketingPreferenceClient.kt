/*
 * Sends a marketing-preference update through the shared BSOI client base.
 * updateMarketingPreference passes only the request's inner updatePreferenceRequest to
 * performCall, with the update endpoint, a new empty MarketingPreferenceResponse, encryption
 * turned on and a new MarketingPreferenceConverter. It returns performCall's ApiResult unchanged,
 * so all transport and conversion behaviour comes from the base class.
 */
package notifications

import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import com.sc.feature_notifications.data.entity.MarketingPreferenceResponse
import com.sc.feature_notifications.data.entity.UpdatePreferenceRequest
import app.network.response.ApiResult
import okhttp3.OkHttpClient as w
import notifications2.MarketingPreferenceConverter

internal class MarketingPreferenceClient(
    httpClient: w
) : BaseBSOIClient(httpClient), MarketingPreferenceApi {

    override suspend fun updateMarketingPreference(request: UpdatePreferenceRequest):
            ApiResult<MarketingPreferenceResponse> =
        performCall(
            endpoint = BSOIEndpoint.UPDATE_MARKETING_PREFERENCE,
            requestBody = request.updatePreferenceRequest,
            responseBody = MarketingPreferenceResponse(),
            hasRequestBodyWrapper = true,
            responseMapper = MarketingPreferenceConverter()
        )
}

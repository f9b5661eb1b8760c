/*
 * Declares the suspending marketing-preference update that MarketingPreferenceClient implements,
 * with its outcome wrapped in an ApiResult.
 */
package notifications

import com.sc.feature_notifications.data.entity.MarketingPreferenceResponse
import com.sc.feature_notifications.data.entity.UpdatePreferenceRequest
import app.network.response.ApiResult

internal interface MarketingPreferenceApi {

    suspend fun updateMarketingPreference(request: UpdatePreferenceRequest): ApiResult<MarketingPreferenceResponse>

}

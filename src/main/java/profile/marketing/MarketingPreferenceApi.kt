/*
 * Declares the suspending calls that read and update marketing preferences, each wrapping its
 * response in ApiResult, as part of the BsoiRemoteDataSource contract.
 */
package profile.marketing

import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import com.sc.feature_profile.domain.entities.UpdateRequest
import app.network.response.ApiResult

interface MarketingPreferenceApi : BsoiRemoteDataSource {
    suspend fun getMarketingPreference(): ApiResult<MarketingPreferenceResponse>
    suspend fun updateMarketingPreference(request: UpdateRequest): ApiResult<MarketingPreferenceResponse>
}

/*
 * Loads and updates marketing preferences through the remote data source, turning every ApiResult
 * into either the response body or a thrown exception, so callers only ever receive data on
 * success.
 */
package com.sc.feature_profile.domain.repositories

import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import com.sc.core_model.entities.MarketingPreferenceEntity as PreferenceRequest
import com.sc.feature_profile.domain.entities.UpdateRequest
import app.network.response.ApiResult
import crypto.StringLookup
import profile.MarketingPreferencesRepository
import profile.marketing.BsoiRemoteDataSource
import profile.marketing.MarketingPreferenceApi

class MarketingPreferenceRepositoryImpl(private val dataSource: BsoiRemoteDataSource) :
    MarketingPreferencesRepository {

    override suspend fun fetchPreferences(): MarketingPreferenceResponse{
        return when(val result = (dataSource as MarketingPreferenceApi).getMarketingPreference()){
            is ApiResult.SuccessResult -> {
                // Success alone is not enough: a null or empty preference list also counts as a
                // failed fetch.
                if (result.data.customerPreferencesResponse.isNullOrEmpty()){
                    throw FetchPreferencesException
                }else result.data
            }
            is ApiResult.LoadingResult -> throw UnknownNetworkException(StringLookup.lookup(22607))
            is ApiResult.ErrorResult -> throw FetchPreferencesException
            is ApiResult.PartialResult -> throw FetchPreferencesException
        }
    }

    /**
     * Sends only the given preferences with newCustomer set to false.
     */
    override suspend fun updatePreferences(
        list: ArrayList<PreferenceRequest>
    ): MarketingPreferenceResponse {
        val updateRequest = UpdateRequest(
            UpdateRequest.UpdatePreferenceRequest(
                newCustomer = false,
                customerPreferencesRequest = list
            )
        )
        return when(val result = (dataSource as MarketingPreferenceApi).updateMarketingPreference(updateRequest)){
            is ApiResult.SuccessResult -> {
                // Unlike fetch, only null fails here, so a reply with an empty preference list is
                // returned as it is.
                if (result.data.customerPreferencesResponse == null){
                    throw UpdatePreferencesException
                }else result.data
            }
            is ApiResult.LoadingResult -> throw UnknownNetworkException(StringLookup.lookup(22610))
            is ApiResult.ErrorResult -> throw UpdatePreferencesException
            is ApiResult.PartialResult -> throw UpdatePreferencesException
        }
    }

}

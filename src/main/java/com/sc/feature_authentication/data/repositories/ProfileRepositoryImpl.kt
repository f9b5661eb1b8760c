/*
 * Serves the customer profile from an in-memory cache that stays valid for five minutes. It calls
 * the remote CustomerProfileRepository when the cache is empty or stale, or when isWebCall
 * bypasses it. A successful fetch refreshes both the cached profile and its timestamp, and an
 * error clears the profile.
 */
package com.sc.feature_authentication.data.repositories

import com.sc.core_model.entities.CustomerProfileEntity
import com.sc.core_model.manager.CommunicationDataStoreManager
import androidx.datastore.preferences.core.stringPreferencesKey
import app.di4.KoinAware
import eqwhbtf.an_2
import app.network.response.ApiResult
import app.data.repository.CustomerProfileRepository
import app.investment2.ProfileRepository

class ProfileRepositoryImpl(
    private val remoteDataSource: CustomerProfileRepository,
    manager: CommunicationDataStoreManager

):ProfileRepository, KoinAware {




    // Cache timeout: 5 minutes
    private val cacheTimeoutMillis = 5 * 60 * 1000


    // In-memory cache of customer profile
    private var cachedProfile: CustomerProfileEntity? = null



    // Last fetch timestamp (to check if cache is stale)
    private var lastFetchTime: Long = 0



    override suspend fun getCustomerProfile(isWebCall: Boolean): ApiResult<CustomerProfileEntity> {
        // Check if we have a valid cached profile that's not stale

        val profile = cachedProfile
        // Web calls always skip the cache. lastFetchTime is only read once a profile exists, so
        // its initial zero never counts as a fetch.
        if (profile != null && !isWebCall) {
            val currentTime = System.currentTimeMillis()
            // The bound is inclusive: after a fetch at 1,000 ms, a call at 301,000 ms still hits
            // the cache, but one at 301,001 ms refetches.
            val isCacheValid = (currentTime - lastFetchTime) <= cacheTimeoutMillis

            if (isCacheValid) {
                // Return the cached profile as a successful result
                return ApiResult.SuccessResult(profile, null)
            }
        }

        // If cache is invalid or we need a fresh fetch, get data from remote source
        val result = remoteDataSource.fetchCustomerProfile()

        // A loading result leaves the cache and timestamp untouched, so an earlier profile can
        // still be served next time.
        if (result !is ApiResult.LoadingResult) {
            if (result is ApiResult.SuccessResult) {
                // Update cache and timestamp
                lastFetchTime = System.currentTimeMillis()
                cachedProfile = result.data
            }else if (result is ApiResult.ErrorResult){
                // Dropping the profile makes the next call go remote. The old timestamp stays but
                // is ignored until a success.
                cachedProfile = null
            }
        }


        // Return the result
        return result
    }


    companion object {
        /**
         * Runs once, when the class is first initialized, and builds two preference keys (unused)
         * before any instance is used.
         */
        init {
            stringPreferencesKey(an_2.a(17806))
            stringPreferencesKey(an_2.a(17807))
        }
    }


}

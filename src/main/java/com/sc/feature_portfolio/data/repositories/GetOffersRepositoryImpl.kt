/*
 * Forwards offer and feedback calls to the injected feedback repository, mostly by direct
 * delegation. Pre-login banner offers first get a visitor id through a callback and save it in
 * secure storage, where pre-login feedback later reads it. Customer offer flows live in a cache
 * shared process-wide through the HomeSectionConfig instance, keyed by placement or, in
 * demo mode, by the section holding that placement.
 */
package com.sc.feature_portfolio.data.repositories

import app.analytics.TrackingSdk
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_util.PlacementFilterFlow
import app.home.HomeSectionConfig
import app.network.response.ApiResult
import app.network.response.dataOrNull
import app.localization.AppConfig2
import eqwhbtf.an_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.investment2.OffersRepository
import app.repository.FeedbackRepository
import storage.SecureStorage

internal class OffersRepositoryImpl(
    internal val offersApi: FeedbackRepository,
    private val secureStorage: SecureStorage,
    internal val feedbackStore: TrackingSdk,
    private val featureFlags: AppConfig2,
) : OffersRepository {

    // Shared cache instance, created on first use
    private val offerCache: HomeSectionConfig = HomeSectionConfig.getInstance()

    override suspend fun fetchOffers(
        customerId: String,
        tenantId: String?,
        isTestBpm: Boolean
    ): ApiResult<OffersEntity> {
        return offersApi.submitFeedback(customerId, tenantId, isTestBpm)
    }

    override suspend fun submitFeedback(data: CustomerFeedbackEntity, status: OutcomeType) {
        offersApi.recordOutcome(data, status)
    }

    /**
     * The visitor id arrives only through a callback, so a CompletableDeferred turns it into a
     * suspend point; customerId keeps the default until the callback assigns it.
     */
    override suspend fun fetchOffersByLocation(tenantId: String): ApiResult<OffersEntity> {
        val defaultCustomerId = an_2.a(40972)
        var customerId: String = defaultCustomerId
        val latch = CompletableDeferred<Unit>()
        val callback: (String) -> Unit = { id ->
            customerId = id
            latch.complete(Unit)
        }
        // The lookup runs in a new IO scope not tied to the caller, and the later join also waits
        // for setErrorListener itself to return.
        val result = CoroutineScope(Dispatchers.IO).launch {
            feedbackStore.setErrorListener(callback)
        }
        // Wait until the callback has delivered the id and the request job has finished
        latch.await()
        result.join()
        // Saved before the request so that submitPreLoginFeedback sends the same visitor id later.
        secureStorage.putString(SecureStorageKeys.PRE_LOGIN_CUSTOMER_ID.value, customerId)
        val resolvedId = secureStorage.getString(SecureStorageKeys.PEGA_ID.value, defaultCustomerId)
        return offersApi.submitFeedbackWithReason(tenantId, resolvedId, customerId, false)
    }

    suspend fun submitPreLoginFeedback(data: CustomerFeedbackEntity, status: OutcomeType) {
        val customerId = secureStorage.getString(SecureStorageKeys.PRE_LOGIN_CUSTOMER_ID.value, an_2.a(40974))
        offersApi.updateFeedbackOutcome(data, status, customerId)
    }

    override fun observeOffers(
        prefixStr: String,
        customerId: String?,
        isTestBpm: Boolean
    ): Flow<OffersEntity> {
        // A placement that belongs to a section is served from that section's cached flow
        val offerKey = if (featureFlags.isDemoMode) {
            // Picks the first section whose id list contains prefixStr: if sectionIds maps key A
            // to a list holding P, a request for P uses key A and its flow is then filtered back
            // to P; with no match the key stays P.
            val placementKey = offerCache.sectionIds.entries
                .firstOrNull { it.value.contains(prefixStr) }?.key
            placementKey ?: prefixStr
        } else {
            prefixStr
        }

        var offers = offerCache.cache[offerKey]
        // Outside demo mode every call overwrites the cache entry with a new flow, so cached flows
        // are reused only in demo mode; the flow is cold, so the request runs on each collection.
        if (offers == null || !featureFlags.isDemoMode) {
            val freshOffers = flow {
                val result = offersApi.submitFeedback(offerKey, customerId, isTestBpm)
                result.dataOrNull()?.let { emit(it) }
            }
            offerCache.cache[offerKey] = freshOffers
            offers = freshOffers
        }

        return if (offerKey != prefixStr) {
            PlacementFilterFlow(offers, prefixStr)
        } else {
            offers
        }
    }

    override suspend fun submitOutcomes(dataList: ArrayList<CustomerFeedbackEntity>, outcomeType: OutcomeType) {
        offersApi.saveOutcomes(dataList, outcomeType)
    }
}

/*
 * Fetches offers and banners over HTTP and keeps one result in memory, keyed to the version name
 * from sessionManager. fetchOffers returns the stored entity while that name is unchanged.
 * Otherwise it asks the subclass for a banner URL, passes it through resolveUrl, and decodes the
 * response body as JSON on the IO dispatcher. An exception or a missing body gives an entity with
 * no banners instead of failing. clearCache drops the entity, so the next call fetches again.
 */
package com.sc.feature_portfolio.holdings.repositories

import com.sc.core_model.entities.OffersEntity
import com.sc.core_network.util.await
import app.localization.AppConfig2
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import logging.Logger2
import app.network.response.ApiResult
import investment.OffersSource
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent

abstract class UdpOffersRepositoryImpl(
    val httpClient: OkHttpClient,
    val sessionManager: AppConfig2
) : OffersSource, KoinComponent {

    private var cachedOffers: OffersEntity? = null
    private var cachedSessionKey: String = StringLookup.decrypt(45251)

    override fun clearCache() {
        cachedOffers = null
    }

    override suspend fun fetchOffers(): OffersEntity {
        // Reuse the cached offers while the session key is unchanged
        val cached = cachedOffers
        // Both checks are needed, because a matching key alone does not mean anything has been
        // cached yet.
        if (cached != null && cachedSessionKey == sessionManager.versionName) {
            return cached
        }

        val bannerUrl = getBannerUrl()

        var fetchFailed = false
        val result: ApiResult<OffersEntity> = withContext(Dispatchers.IO) {
            val emptyUrl = StringLookup.decrypt(16748)
            val url = resolveUrl(bannerUrl)
            val request = Request.Builder().url(url).build()
            // ignoreUnknownKeys lets the payload carry fields that OffersEntity lacks without
            // failing the decode.
            val json = Json { ignoreUnknownKeys = true }

            try {
                val response = httpClient.newCall(request).await()
                // use closes the reader after readText. A null body falls through to the
                // empty-banner entity.
                response.body
                    ?.byteStream()
                    ?.bufferedReader(kotlin.text.Charsets.UTF_8)
                    ?.use {
                        ApiResult.SuccessResult(json.decodeFromString(OffersEntity.serializer(), it.readText()), null)
                    }
                    ?: ApiResult.SuccessResult(OffersEntity(placeholder = emptyUrl, offers = emptyList()), null)
            } catch (e: Exception) {
                // Network and decode exceptions are logged and turned into a success with an empty
                // banner list, so they are not thrown to the caller.
                Logger2.log(StringLookup.decrypt(16750) + e.localizedMessage)
                fetchFailed = true
                ApiResult.SuccessResult(OffersEntity(placeholder = emptyUrl, offers = emptyList()), null)
            }
        }

        val offers = when (result) {
            is ApiResult.LoadingResult ->
                OffersEntity(placeholder = StringLookup.decrypt(45253), offers = null)
            is ApiResult.SuccessResult -> {
                // The key is recorded on success, so a later call with the same version name
                // returns this entity unless the fetch failed and nothing was stored.
                cachedSessionKey = sessionManager.versionName
                result.data
            }
            is ApiResult.PartialResult ->
                OffersEntity(placeholder = StringLookup.decrypt(45253), offers = null)
            is ApiResult.ErrorResult -> throw result.exception
        }
        cachedOffers = if (fetchFailed) null else offers
        return offers
    }

    abstract fun getBannerUrl(): String
    abstract fun resolveUrl(url: String): String
}

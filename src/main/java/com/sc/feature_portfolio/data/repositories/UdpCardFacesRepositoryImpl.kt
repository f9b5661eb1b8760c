/*
 * Fetches the card face from the UDP URL in the app config and keeps the last result in memory for
 * later calls on this instance.
 */
package com.sc.feature_portfolio.data.repositories

import com.sc.core_network.exception.UnknownException
import com.sc.feature_portfolio.domain.entities.CardFaceEntity
import app.localization.AppConfig2
import app.cards.repository.CardFaceDataSource
import eqwhbtf.an_2
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import app.repository.CardFaceRepository

internal class UdpCardFacesRepositoryImpl(
    private val cardFacesApi: CardFaceRepository,
    private val configManager: AppConfig2,
) : CardFaceDataSource, KoinComponent {

    private var cachedCardFace: CardFaceEntity? = null

    override suspend fun getUdpCardFaces(forceReload: Boolean): ApiResult<CardFaceEntity?> {
        val cached = cachedCardFace
        // A cached face comes back as a success without any request unless forceReload is true; a
        // null cache always goes to the network.
        if (cached != null && !forceReload) {
            return ApiResult.SuccessResult(cached, null)
        }
        var udpUrl: String = configManager.primaryUrl.udpUrl
        if (udpUrl.isEmpty()) {
            udpUrl = an_2.a(5571)
        }
        // When both the configured URL and the fallback are empty, the error is built locally and
        // no request is made.
        val result: ApiResult<CardFaceEntity?> = if (udpUrl.isEmpty()) {
            ApiResult.ErrorResult(UnknownException(an_2.a(5572)))
        } else {
            cardFacesApi.fetchCardFace(udpUrl)
        }
        // Success and partial results replace the cache, even with null data, an error clears it,
        // and loading leaves it as it was.
        when (result) {
            is ApiResult.LoadingResult -> null
            is ApiResult.SuccessResult -> cachedCardFace = result.data
            is ApiResult.PartialResult -> cachedCardFace = result.data
            is ApiResult.ErrorResult -> cachedCardFace = null
        }
        return result
    }
}

/*
 * Declares one suspending read of card-face data that takes a single Boolean flag and returns an
 * ApiResult.
 */
package app.cards.repository

import app.network.response.ApiResult
import com.sc.feature_portfolio.domain.entities.CardFaceEntity

interface CardFaceDataSource {
    suspend fun getUdpCardFaces(forceReload: Boolean): ApiResult<CardFaceEntity?>
}

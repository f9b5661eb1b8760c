/*
 * Declares a suspending fetch of one card's face by card id, wrapped in ApiResult.
 */
package app.repository

import com.sc.feature_portfolio.domain.entities.CardFaceEntity
import app.network.response.ApiResult

interface CardFaceRepository {
    suspend fun fetchCardFace(cardId: String): ApiResult<CardFaceEntity>
}

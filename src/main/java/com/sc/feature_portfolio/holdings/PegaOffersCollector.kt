/*
 * Fetches customer offers within three seconds and emits exactly one result into the flow. Any
 * failure, including a timeout, is logged. It is then replaced by a successful result that holds
 * an empty offer list.
 */
package com.sc.feature_portfolio.holdings

import app.network.response.ApiResult
import com.sc.core_logger.Logger
import com.sc.core_model.entities.OffersEntity
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

internal class PegaOffersCollector(
    private val viewModel: HoldingsBaseViewModel,
) {
    private companion object {
        const val TIMEOUT_MILLIS = 3_000L
    }

    suspend operator fun FlowCollector<ApiResult<OffersEntity>>.invoke() {
        // runCatching turns both a repository exception and the timeout's cancellation exception
        // into a failed Result, so neither reaches the flow collector.
        val result = runCatching {
            withTimeout(TIMEOUT_MILLIS) {
                val logger = viewModel.logger
                logger.logCustomEvent(StringLookup.get(224), emptyMap())

                viewModel.getOffersUseCase().customerOffers.getHoldingOfferBanners(
                    StringLookup.get(225),
                    false,
                )
            }
        }
        val logger = viewModel.logger
        val userId = StringLookup.get(36972)
        result.exceptionOrNull()?.let { throwable ->
            Logger.error(StringLookup.get(36973) + throwable)
            logger.setUserId(userId)
        }

        // On success, the repository's result is emitted unchanged.
        emit(
            result.getOrElse {
                logger.setUserId(userId)
                ApiResult.SuccessResult(OffersEntity(StringLookup.get(36974), emptyList()), null)
            }
        )
    }
}

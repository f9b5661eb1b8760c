/*
 * Base for offer use cases that forwards customer feedback and filters out offers that lack an
 * image link. Feedback does not go through the repository given here: it goes through the
 * CustomerOffersUseCase type, which the subclass must also be.
 */
package app.overview

import app.investment2.OffersRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.getImageLink
import com.sc.core_model.use_cases.CustomerOffersUseCase

abstract class OffersUseCaseBase(
    val repository: OffersRepository,
) {
    suspend fun submitFeedback(
        customerFeedbackEntity: CustomerFeedbackEntity,
        outcomeType: OutcomeType,
    ) {
        (this as CustomerOffersUseCase)
            .offersRepository.submitFeedback(customerFeedbackEntity, outcomeType)
    }

    companion object {
        /** Drops offers without an image link from a successful response. */
        fun keepOffersWithImages(originResp: ApiResult<OffersEntity>): ApiResult<OffersEntity> {
            return if (originResp is ApiResult.SuccessResult) {
                originResp.data.offers?.filter {
                    // Null entries, and entries whose link is null or blank, are dropped; for
                    // example, three offers where one has a blank link leave two.
                    val link = it?.images?.let { images -> getImageLink(images) }
                    link.isNullOrBlank().not()
                }?.let {
                    originResp.data.copy(
                        offers = it,
                    )
                }?.let {
                    ApiResult.SuccessResult(
                        data = it,
                        originResponse = originResp.originResponse,
                    )
                } ?: originResp
            } else {
                originResp
            }
        }
    }
}

/*
 * Merges the consent offer flow and the payment options flow into one stream of
 * MyRmConditionEntity results. The consent result is checked first. The options result is read
 * only when consent succeeded but was not given. Loading, partial and error states are passed on
 * from whichever of the two results decided the outcome.
 */
package com.sc.feature_notifications.domain.useCases

import app.datasource2.PaymentDataSource
import consent.entity.MyRMConditionEntity
import kotlinx.coroutines.flow.combine
import app.network.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetMyRMConditionStatusUseCase(private val repository: PaymentDataSource) {
    suspend operator fun invoke(consentType: String?): Flow<ApiResult<MyRMConditionEntity?>> {
        val consentFlow = flowOf(repository.getOffer(consentType))
        val metaDataFlow = flowOf(repository.getPaymentOptions())
        // combine waits until both flows have emitted once, then maps the latest pair again on
        // every new value from either flow. A later options emission still triggers a new result
        // even when consent was already given.
        return consentFlow.combine(metaDataFlow) { conditionResult, metaDataResult ->
            when (conditionResult) {
                is ApiResult.SuccessResult -> {
                    val consent = conditionResult.data
                    // A consented user gets a null version, so the options result is ignored here
                    // even if it failed or is still loading.
                    if (consent?.consented == true) {
                        ApiResult.SuccessResult(MyRMConditionEntity(status = consent, version = null), conditionResult.originResponse)
                    } else when (metaDataResult) {
                        is ApiResult.SuccessResult -> {
                            // Only here does the options data become the entity's version; a
                            // partial options result keeps its errors alongside the same entity.
                            ApiResult.SuccessResult(
                                MyRMConditionEntity(
                                    status = consent,
                                    version = metaDataResult.data
                                ),
                                metaDataResult.originResponse
                            )
                        }

                        is ApiResult.LoadingResult -> ApiResult.LoadingResult
                        is ApiResult.PartialResult -> ApiResult.PartialResult(
                            MyRMConditionEntity(
                                status = consent,
                                version = metaDataResult.data
                            ),
                            metaDataResult.errors,
                            metaDataResult.exception
                        )

                        is ApiResult.ErrorResult -> ApiResult.ErrorResult(metaDataResult.exception)
                    }
                }

                is ApiResult.LoadingResult -> ApiResult.LoadingResult
                is ApiResult.PartialResult -> ApiResult.PartialResult(
                    MyRMConditionEntity(
                        status = conditionResult.data,
                        version = null,
                    ), conditionResult.errors, conditionResult.exception
                )

                is ApiResult.ErrorResult -> ApiResult.ErrorResult(conditionResult.exception)
            }
        }
    }
}

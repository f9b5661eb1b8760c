/*
 * Merges the consent offer flow and the payment options flow into one stream of
 * MyRmConditionEntity results. The consent result is checked first. The options result is read
 * only when consent succeeded but was not given. Loading, partial and error states are passed on
 * from whichever of the two results decided the outcome.
 */
package com.sc.feature_notifications.domain.useCases

import app.datasource2.PaymentDataSource
import consent.entity.MyRmConditionEntity
import kotlinx.coroutines.flow.combine
import app.network.response.ApiResult
import td0.d_2
import td0.f_2

class GetMyRMConditionStatusUseCase(private val repository: PaymentDataSource) {
    suspend operator fun invoke(consentType: String?): d_2<ApiResult<MyRmConditionEntity?>> {
        val consentFlow = f_2(repository.getOffer(consentType))
        val metaDataFlow = f_2(repository.getPaymentOptions())
        // combine waits until both flows have emitted once, then maps the latest pair again on
        // every new value from either flow. A later options emission still triggers a new result
        // even when consent was already given.
        return consentFlow.combine(metaDataFlow) { conditionResult, metaDataResult ->
            when (conditionResult) {
                is ApiResult.SuccessResult -> {
                    val consent = conditionResult.data
                    // A consented user gets a null version, so the options result is ignored here
                    // even if it failed or is still loading.
                    if (consent.consented) {
                        ApiResult.SuccessResult(MyRmConditionEntity(consent = consent, version = null))
                    } else when (metaDataResult) {
                        is ApiResult.SuccessResult -> {
                            // Only here does the options data become the entity's version; a
                            // partial options result keeps its errors alongside the same entity.
                            ApiResult.SuccessResult(
                                MyRmConditionEntity(
                                    consent = consent,
                                    version = metaDataResult.data
                                )
                            )
                        }

                        is ApiResult.LoadingResult -> ApiResult.LoadingResult
                        is ApiResult.PartialResult -> ApiResult.PartialResult(
                            MyRmConditionEntity(
                                consent = consent,
                                version = metaDataResult.data
                            ),
                            metaDataResult.errors
                        )

                        is ApiResult.ErrorResult -> ApiResult.ErrorResult(metaDataResult.exception)
                    }
                }

                is ApiResult.LoadingResult -> ApiResult.LoadingResult
                is ApiResult.PartialResult -> ApiResult.PartialResult(
                    MyRmConditionEntity(
                        consent = conditionResult.data,
                        version = null,
                    ), conditionResult.errors
                )

                is ApiResult.ErrorResult -> ApiResult.ErrorResult(conditionResult.exception)
            }
        }
    }
}

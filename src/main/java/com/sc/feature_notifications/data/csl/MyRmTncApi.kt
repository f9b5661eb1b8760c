/*
 * Serves the relationship manager's terms and conditions from the communication store: the agreed
 * terms version, and whether a customer id is among the ids that consented. Accepting the terms
 * adds the id to that set. The feature's properties come with it as the module passes them.
 */
package com.sc.feature_notifications.data.csl

import app.network.response.ApiResult
import app.remote.AccountRemoteDataSource
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_model.manager.CommunicationDataStoreManager
import consent.entity.MyRmConditionConsentEntity
import consent.entity.MyRmConditionVersionEntity
import kotlinx.coroutines.flow.first

class MyRmTncApi(
    private val dataStoreManager: CommunicationDataStoreManager,
    private val zalroViaProperties: ZalroViaProperties
) : AccountRemoteDataSource {

    override suspend fun fetchAccountInfo(): ApiResult<MyRmConditionVersionEntity> {
        return ApiResult.SuccessResult(MyRmConditionVersionEntity(dataStoreManager.getAgreedTnCVersion().first()), null)
    }

    override suspend fun fetchAccountSummary(id: String?): ApiResult<MyRmConditionConsentEntity> {
        val consented = dataStoreManager.getListOfConsentedCustomerId().first().orEmpty()
        return ApiResult.SuccessResult(MyRmConditionConsentEntity(id in consented), null)
    }

    // The id the customer accepts is kept with the ids accepted before.
    override suspend fun fetchAccountSummaryFor(id: String, id2: String?): ApiResult<MyRmConditionConsentEntity> {
        val consented = dataStoreManager.getListOfConsentedCustomerId().first().orEmpty()
        dataStoreManager.saveListOfConsentedCustomerId(consented + id)
        return ApiResult.SuccessResult(MyRmConditionConsentEntity(true), null)
    }
}

/*
 * Fetches payee data through the shared GraphQL client and converts each response into PayeeEntity
 * values for the PayeeApi contract. getPayeeDetails maps a single payment-details object field by
 * field. getAllPayees maps a whole list through PayeeMapper and then filters it. Both mappings run
 * inside client.execute's mapResponse, so the client decides how a failed request is reported in
 * the returned ApiResult.
 */
package com.sc.feature_payments.data.csl

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_payments.apollo.GetPayeesQuery
import com.sc.feature_payments.apollo.PaymentAccountQuery
import com.sc.feature_payments.domain.entities.BranchInfoDomainModel
import com.sc.feature_payments.domain.entities.PayeeEntity
import eqwhbtf.an_2
import payeeapi.PayeeApi
import payeemapper.PayeeMapper
import com.sc.core_model.entities.PayeeTypes
import app.network.response.ApiResult

@StabilityInferred(parameters = 0)
class BasePayeeApi(private val client: BaseGraphQLApi): PayeeApi {

    /**
     * refinementId is sent as the query's account argument. Fields such as enrollSequence,
     * mobileNumber, email and isPaymentDeliveryModeSms are copied without defaults, so they may
     * stay null in the entity.
     */
    override suspend fun getPayeeDetails(refinementId: String): ApiResult<PayeeEntity> {
        return client.execute(PaymentAccountQuery(account = refinementId), mapResponse = { data ->
            data.paymentDetails.run {
                // Value used in place of missing text fields
                val fallback = an_2.a(23388)
                // active falls back to false rather than the text fallback. A present branchInfo
                // has its eight fields copied by position, and stateOrProvince keeps its default
                // of null.
                PayeeEntity(
                    id = this.internalIdentifier,
                    accountNumber = this.number ?: fallback,
                    code = this.code ?: fallback,
                    perm = this.perm ?: fallback,
                    ui = this.ui ?: fallback,
                    active = this.active ?: false,
                    enrollSequence = this.enrollSequence,
                    enrollTxpId = this.enrollTxpId,
                    firstName = this.firstName ?: fallback,
                    lastName = this.lastName ?: fallback,
                    mobileNumber = this.mobileNumber,
                    email = this.email,
                    streetAddress = this.streetAddress ?: fallback,
                    country = this.country ?: fallback,
                    type = this.transferType ?: fallback,
                    token = this.token ?: fallback,
                    nickName = this.nickname ?: fallback,
                    name = this.fullName ?: fallback,
                    maskedNumber = this.maskedNumber ?: fallback,
                    ownership = this.ownership ?: fallback,
                    accept = this.accept ?: fallback,
                    branchInfo = this.branchInfo?.let { BranchInfoDomainModel(it.country, it.countryCode, it.bankName, it.city, it.state, it.branch, it.localClearingCode, it.swiftCode) },
                    category = this.category ?: fallback,
                    isPaymentDeliveryModeSms = this.isPaymentDeliveryModeSms
                )
            }
        })
    }

    override suspend fun getAllPayees(): ApiResult<List<PayeeEntity>> {
        // filterNotNull drops null entries, and filter drops types not in SUPPORTED_TYPES. A null
        // list becomes an empty list, so [A, null, B] with B unsupported yields [A].
        return client.execute(GetPayeesQuery(), mapResponse = { data ->
            data.getPayeeList?.filterNotNull()
                ?.map { PayeeMapper.toPayeeEntity(it) }
                ?.filter { PayeeTypes.SUPPORTED_TYPES.contains(it.type) }
                ?: listOf()
        })
    }

}

/*
 * Implements FpsBankListSource by running the bank-list GraphQL query through BaseGraphQLApi and
 * returning the banks as a List inside ApiResult.
 */
package com.sc.feature_payments.add_payee.local.data

import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_payments.apollo.GetFPSBankListQuery
import app.belridor.FpsBankListSource
import app.network.response.ApiResult

class PayeeBankApi(private val baseApi: BaseGraphQLApi) : FpsBankListSource {
    override suspend fun getBankList(): ApiResult<List<GetFPSBankListQuery.FpsBank>> {
        // A response with null banks throws NullPointerException here.
        return baseApi.execute(query = GetFPSBankListQuery()) { resp ->
            resp.banks!!.filterNotNull()
        }
    }
}

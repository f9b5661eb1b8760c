/*
 * Implements FpsBankDetailSource by sending a create-payee GraphQL mutation through BaseGraphQLApi
 * and returning only the payee part of the response, wrapped in ApiResult.
 */
package com.sc.feature_payments.add_payee.local.data

import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_payments.apollo.CreatePayeeMutation2
import app.belridor.FpsBankDetailSource
import app.network.response.ApiResult

class PayeeApi(private val baseApi: BaseGraphQLApi) : FpsBankDetailSource {
    override suspend fun getBankDetail(payeeName: String): ApiResult<CreatePayeeMutation2.CreatePayee> {
        return baseApi.mutate(CreatePayeeMutation2(payeeName)) { resp ->
            resp.payee
        }
    }
}

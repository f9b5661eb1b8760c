/*
 * Implements MerchantDataSource by sending GraphQL queries and one mutation through the injected
 * BaseGraphQLApi. Each call passes a lambda that cuts the response down to the one object the
 * caller needs. Caller ids are formatted into looked-up template strings by AccountTextFormatter.
 * No state is kept apart from the client.
 */
package com.sc.feature_payments.add_payee.bill.data

import com.sc.core_network.apollo.type.ChoiceType
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_payments.apollo.CreatePayeeMutation
import com.sc.feature_payments.apollo.GetBillTypeQuery
import com.sc.feature_payments.apollo.GetMerchantCategoryQuery
import com.sc.feature_payments.apollo.GetMerchantListQuery
import format.AccountTextFormatter
import merchants.MerchantDataSource
import app.network.response.ApiResult
import strings.StringLookup
import com.apollographql.apollo.api.Input

class DalnoToApi(@JvmField val apolloClient: BaseGraphQLApi) : MerchantDataSource {

    override suspend fun getMerchantList(merchantTypeId: String): ApiResult<GetMerchantListQuery.AdapterDataset> {
        // The lambda keeps only datasets whose merchantName equals a fixed looked-up string, and
        // takes the first in list order. If nothing matches, [0] throws IndexOutOfBoundsException.
        return apolloClient.execute(
            GetMerchantListQuery(
                Input.fromNullable(AccountTextFormatter.format(StringLookup.lookup(36681), merchantTypeId)),
                ChoiceType.COMMON_CHOICE
            )
        ) { response ->
            // Only the first dataset with the expected name is used
            response.adapterDatasets.filter { it.merchantName == StringLookup.lookup(47783) }[0]
        }
    }

    override suspend fun getMerchantDetails(payeeId: String): ApiResult<CreatePayeeMutation.CreatePayee> {
        // payeeId goes into the mutation unchanged, and only the createPayee field is returned.
        return apolloClient.mutate(CreatePayeeMutation(payeeId)) { response ->
            response.createPayee
        }

    }

    override suspend fun getMerchantCategories(): ApiResult<GetMerchantCategoryQuery.Category2> {
        // Unlike the other queries, this argument is a fixed looked-up string with no caller
        // input.
        return apolloClient.execute(
            GetMerchantCategoryQuery(
                Input.fromNullable(StringLookup.lookup(36682)),
                ChoiceType.COMMON_CHOICE
            )
        ) { response ->
            // Only the first category with the expected name is used
            response.categories.filter { it.name == StringLookup.lookup(7598) }[0]
        }

    }

    override suspend fun getBillTypes(merchantId: String): ApiResult<GetBillTypeQuery.AdapterDataset> {
        // Follows the merchant lookup, but is keyed by merchantId and matched on label.
        return apolloClient.execute(
            GetBillTypeQuery(
                Input.fromNullable(AccountTextFormatter.format(StringLookup.lookup(36683), merchantId)),
                ChoiceType.COMMON_CHOICE
            )
        ) { response ->
            // Only the first dataset with the expected label is used
            response.adapterDatasets.filter { it.label == StringLookup.lookup(42708) }[0]
        }
    }
}

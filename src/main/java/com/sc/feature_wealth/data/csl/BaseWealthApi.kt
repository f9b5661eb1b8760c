/*
 * Fetches investment, investment-currency and insurance details by building GraphQL queries and
 * running them through the client held by the WealthApi subclass. Each method casts this to
 * WealthApi to reach that client, so every instance must be a WealthApi; any other subclass would
 * throw ClassCastException. Each result lambda maps the query data into a core_model entity, and
 * the value comes back as ApiResult<Outcome<...>>. The methods are final, so subclasses supply
 * only the remaining data-source methods.
 */
package com.sc.feature_wealth.data.csl

import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.core_model.entities.InvestmentDetailsEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_wealth.apollo.GetInsuranceDetailsQuery as InsuranceDetailsQuery
import com.sc.feature_wealth.apollo.GetInvestmentCurrencyDetailsQuery as InvestmentCurrencyDetailsQuery
import com.sc.feature_wealth.apollo.InvestmentDetailsQuery
import investment.data.InvestmentRemoteDataSource
import app.network.response.ApiResult
import app.network.response.Outcome
import norbetra.toInsuranceDetailsEntity
import norbetra.toInvestmentCurrencyDetailsEntity
import norbetra.toInvestmentDetailsEntity

// The client is not kept here; requests go through the client held by WealthApi.
abstract class BaseWealthApi(client: BaseGraphQLApi) : InvestmentRemoteDataSource {

    /**
     * Retrieves the details of a specific investment.
     *
     * @param investmentId The unique identifier of the investment.
     * @param currency The string that represents currency in which the investment amounts are specified.
     * @return The outcome of the investment details request.
     */
    final override suspend fun getInvestmentDetails(
        investmentId: String,
        currency: String
    ): ApiResult<Outcome<InvestmentDetailsEntity>> {
        // The currency string goes into the query unchanged, unlike getInvestmentCurrencyDetails,
        // which parses it first.
        val query = InvestmentDetailsQuery(
            productId = investmentId,
            currency = currency
        )
        // The lambda destructures the response data's first component, the product, and maps it to
        // an InvestmentDetailsEntity.
        return (this as WealthApi).client.execute(query) { (product) ->
            product.toInvestmentDetailsEntity()
        }
    }

    /**
     * Retrieves the currency details for a given investment.
     *
     * @param investmentId The ID of the investment.
     * @param currencyCode The currency code of the investment.
     * @return The outcome of the currency details request.
     */
    final override suspend fun getInvestmentCurrencyDetails(
        investmentId: String,
        currencyCode: String
    ): ApiResult<Outcome<InvestmentCurrencyDetailsEntity>> {
        val client = (this as WealthApi).client
        // The query takes the generated CurrencyCode type, so the incoming string is converted
        // with CurrencyCode.safeValueOf before the request is built.
        val query = InvestmentCurrencyDetailsQuery(
            investmentId = investmentId,
            currencyCode = CurrencyCode.safeValueOf(currencyCode)
        )

        return client.execute(query) {
            it.investmentCurrencyDetails.toInvestmentCurrencyDetailsEntity()
        }
    }

    /**
     * Retrieves the details of an insurance policy based on the provided parameters.
     *
     * @param policyId The ID of the insurance policy.
     * @param nationalId The national ID associated with the policy holder.
     * @param policyNumber The policy number of the insurance policy.
     * @return The outcome of the insurance policy details retrieval, which can be either a success containing the details of the policy,
     *         an error with information about the failure, or empty.
     */
    final override suspend fun getInsuranceDetails(
        policyId: String,
        nationalId: String,
        policyNumber: String
    ): ApiResult<Outcome<InsuranceDetailsEntity>> {
        val query = InsuranceDetailsQuery(
            insuranceId = policyId,
            customerId = nationalId,
            accountId = policyNumber
        )

        return (this as WealthApi).client.execute(query) {
            // The insurance response is a union that is read through fragments, and this lambda
            // turns it into one of three Outcome cases.
            val insuranceDetail = it.getInsuranceDetails.fragments.insuranceDetail
            val detailData = insuranceDetail.asInsuranceDetailData
            // The detail-data variant takes priority and yields Success with the mapped entity.
            if (detailData != null) {
                Outcome.Success(detailData.fragments.insuranceDetailsData.toInsuranceDetailsEntity())
            } else {
                // When there is no detail data, an NgWealthError variant becomes Failure, carrying
                // an NGError built from the error's title and name.
                val error = insuranceDetail.asNgWealthError
                if (error != null) {
                    val errorFields = error.fragments.ngWealthErrorFields
                    Outcome.Failure(
                        NGError(
                            errorFields.title,
                            errorFields.name
                        )
                    )
                } else {
                    // If neither known variant is present, the result is Empty rather than a
                    // failure.
                    Outcome.Empty
                }
            }
        }
    }

    /**
     * One policy by its number, currency and product index. No query of the tree takes these (the
     * insurance details query takes an insurance, customer and account id), so the call is not joined
     * to the server and answers with an error, which the caller shows as no details.
     */
    final override suspend fun getInsurancePolicyDetails(
        policyNumber: String,
        currencyCode: String,
        productIndex: String
    ): ApiResult<Outcome<InsuranceDetailsEntity>> =
        ApiResult.ErrorResult(UnsupportedOperationException("getInsurancePolicyDetails is not joined to a query"))
}

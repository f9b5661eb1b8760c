/*
 * Serves as the GraphQL-backed data source for invest features, implementing
 * FxMembershipDataSource. Each method runs a query through the shared BaseGraphQLApi and maps the
 * typed response into a domain result wrapped in ApiResult.
 */
package com.sc.feature_invest.data.csl

import app.entity.PersonalizedInsightEntity
import app.invest.mapping.FxMembershipResultMapper
import app.invest.mapping.PersonalizedInsightsMapper
import app.investment.FxMembershipDataSource
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.FxMembershipResult
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_invest.apollo.GetFxMembershipQuery as CustomerProfileQuery
import com.sc.feature_invest.apollo.PersonalizedInsightsQuery

class InvestApi(
    private val networkClient: BaseGraphQLApi
) : FxMembershipDataSource {
    /**
     * Maps only the fxMembership part of the customer profile response.
     */
    override suspend fun getFxMembership(): ApiResult<FxMembershipResult> =
        networkClient.execute(CustomerProfileQuery())
        { response -> FxMembershipResultMapper.toFxMembershipResult(response.fxMembership) }

    override suspend fun getPersonalizedInsight(): ApiResult<Outcome<PersonalizedInsightEntity>> =
        networkClient.execute(PersonalizedInsightsQuery()) { response ->
            PersonalizedInsightsMapper.toPersonalizedInsights(
                response.personalizedInsight?.fragments?.personalizedInsightsDetails
            )
        }
}

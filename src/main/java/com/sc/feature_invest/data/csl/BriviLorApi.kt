/*
 * Supplies BriviLor details by building a GraphQL query for one invest account. It runs the
 * query through BaseGraphQLApi and maps the briviLorDetails part of the response into a domain
 * entity.
 */
package com.sc.feature_invest.data.csl

import app.investment.BriviLorDataSource
import app.network.response.ApiResult
import app.invest.mapping.BriviLorDetailsMapper
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.core_network.apollo.type.InvestAccountInput
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery
import com.apollographql.apollo.api.Input

class BriviLorApi(private val networkClient: BaseGraphQLApi) : BriviLorDataSource {

    /**
     * Fetches BriviLor details by executing [GetBriviLorDetailsQuery]
     *
     * @param accountId to be sent as query variable
     *
     * @return [BriviLorDetailsResponseEntity] wrapped in [ApiResult]
     */
    override suspend fun getBriviLorDetails(
        accountId: String?
    ): ApiResult<BriviLorDetailsResponseEntity> {
        // The account id is wrapped in h_2 with the flag true inside InvestAccountInput, and the
        // elvis branch passes null with false.
        val getBriviLorDetailsQuery = GetBriviLorDetailsQuery(
            input = InvestAccountInput(accountId?.let { Input.fromNullable(it) } ?: Input.absent())
        )
        // The execute call returns the mapped entity wrapped in ApiResult; the mapper receives
        // only briviLorDetails and never the rest of the response.
        return networkClient.execute(getBriviLorDetailsQuery) {
            BriviLorDetailsMapper.toBriviLorDetails(it.briviLorDetails)
        }
    }
}

/*
 * Fetches CIP data by running GetCipQuery through the shared GraphQL wrapper and mapping its cip
 * field to a CipEntity.
 */
package com.sc.core_network.csl

import com.sc.core_model.entities.CipEntity
import com.sc.core_network.apollo.GetCipQuery
import com.sc.core_network.util.BaseGraphQLApi
import app.cip.CipRepository
import app.mapper2.CipResultMapper
import app.network.response.ApiResult
import app.network.response.Outcome

class CipApi(private val apolloClient: BaseGraphQLApi) : CipRepository {

    override suspend fun fetchCip(): ApiResult<Outcome<CipEntity>> {
        // The returned value keeps whatever ApiResult and Outcome wrapping execute produces.
        return apolloClient.execute(
            GetCipQuery()
        ) { executeResult ->
            CipResultMapper.toEntity(executeResult.cip)
        }
    }
}

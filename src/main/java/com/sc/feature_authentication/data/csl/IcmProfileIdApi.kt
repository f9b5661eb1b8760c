/*
 * Fetches the customer's ICM profile id with a GraphQL query through the shared client, and serves
 * it as the NoticeRepository implementation.
 */
package com.sc.feature_authentication.data.csl

import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_authentication.apollo.IcmProfileIdQuery
import eqwhbtf.an_2
import app.network.response.ApiResult
import app.data.repository.NoticeRepository

class IcmProfileIdApi(
    private val client: BaseGraphQLApi
) : NoticeRepository {
    /**
     * A null credentials object and a null id lead to the same fallback, so a successful result
     * never holds null.
     */
    override suspend fun fetchNotice(): ApiResult<String> {
        return client.execute(
            query = IcmProfileIdQuery(),
            mapResponse = {
                // Falls back to a fixed value when no profile id is returned
                it.credentials?.profileId ?: an_2.a(20678)
            },
        )
    }
}

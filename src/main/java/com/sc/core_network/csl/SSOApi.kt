/*
 * Implements SsoRepository over a GraphQL client. Each method runs one query and maps its payload
 * into an SSOUrlEntity or a flag. The class is abstract: variants supply the refresh and linking
 * lookups.
 */
package com.sc.core_network.csl

import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_network.apollo.Check3FAQuery
import com.sc.core_network.apollo.SsoApplicationQuery
import com.sc.core_network.apollo.SsoTokenQuery
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.apollo.type.Target
import com.sc.core_network.util.BaseGraphQLApi
import app.cip.SsoRepository
import app.network.response.ApiResult

abstract class SSOApi(
    private val apolloClient: BaseGraphQLApi
) : SsoRepository {

    override suspend fun fetchSsoUrlByTarget(target: Target): ApiResult<SSOUrlEntity> {
        return apolloClient.execute(
            SsoTokenQuery(
                input = target
            ),
        ) {
            // Token lookups carry access and refresh tokens but no address, so url is set to null.
            SSOUrlEntity(
                key = it.ssoToken.appKey,
                accessToken = it.ssoToken.accessToken,
                refreshToken = it.ssoToken.refreshToken,
                ssoUrl = null
            )
        }
    }

    override suspend fun fetchSsoUrl(input: SSOInput): ApiResult<SSOUrlEntity> {
        return apolloClient.execute(
            SsoApplicationQuery(
                input = input
            ),
        ) {
            // Only key and url are filled, with label used as the URL.
            SSOUrlEntity(
                key = it.ssoApplication.key,
                ssoUrl = it.ssoApplication.label
            )
        }
    }

    override suspend fun isSsoAvailable(): ApiResult<Boolean> {
        return apolloClient.execute(
            Check3FAQuery()
        ) {
            // The answer is the enabled flag read from the check3FA fragment.
            it.check3FA.fragments.threeFAResponse.success
        }
    }
}

/*
 * Replaces two SSO lookups for a country variant, using the same GraphQL client handed to SSOApi.
 * It builds SSOUrlEntity values with fallbacks for missing fields.
 */
package com.sc.core_network.csl

import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_network.apollo.GetCommonSSOUrlQuery
import com.sc.core_network.apollo.SsoApplicationQuery
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.util.BaseGraphQLApi
import eqwhbtf.an_2
import app.network.response.ApiResult

class CountrySSOApi(
    private val ssoClient: BaseGraphQLApi
) : SSOApi(ssoClient) {

    override suspend fun fetchSsoUrlForRefresh(input: SSOInput): ApiResult<SSOUrlEntity> {
        return ssoClient.execute(
            SsoApplicationQuery(
                input = input
            ),
        ) {
            // Here the refresh token comes from url and the URL from label; when either is
            // null, a value from an_2.a is used instead.
            SSOUrlEntity(
                key = it.ssoApplication.key,
                refreshToken = it.ssoApplication.url ?: an_2.a(46015),
                ssoUrl = it.ssoApplication.label ?: an_2.a(46015)
            )
        }
    }

    override suspend fun fetchSsoUrlForLinking(input: SSOInput): ApiResult<SSOUrlEntity> {
        return ssoClient.execute(
            GetCommonSSOUrlQuery(
                ssoInput = input
            ),
        ) {
            // The name becomes the key and url passes through unchanged, while a null iconUrl
            // falls back to an_2.a.
            SSOUrlEntity(
                key = it.ssoApplication.applicationKey,
                refreshToken = it.ssoApplication.iconUrl ?: an_2.a(46494),
                ssoUrl = it.ssoApplication.url
            )
        }
    }
}

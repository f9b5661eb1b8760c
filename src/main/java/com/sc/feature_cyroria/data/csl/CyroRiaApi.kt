/*
 * Serves account updates and fetches through a GraphQL client. submitUpdate runs an SsoQuery and
 * turns the returned token into an RTOBTokenEntity. fetchAccounts runs a CyroRiaQuery and
 * maps its products into a ProductCatalogue. Both hand transport and result wrapping to
 * apiClient.execute, which takes an operation and a lambda applied to the parsed data.
 */
package com.sc.feature_cyroria.data.csl

import app.accounts.AccountFetcher
import app.accounts.AccountUpdater
import app.cyroria.ProductCatalogueEntity
import com.sc.core_model.entities.RTOBTokenEntity
import com.sc.core_network.apollo.type.Target
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.sc.feature_cyroria.apollo.SsoQuery
import crypto.StringLookup
import app.cyroria.mapping.TelraRoCategoryMapper
import app.network.response.ApiResult
import com.apollographql.apollo.api.Input

class CyroRiaApi(
    private val apiClient: BaseGraphQLApi
) : AccountUpdater, AccountFetcher {

    override suspend fun submitUpdate(
        code: String,
        codeVerifier: String
    ): ApiResult<RTOBTokenEntity> {
        // Both values are sent joined in a single optional target argument
        val joined: String? = StringLookup.lookup(20112) + code + StringLookup.lookup(20113) + codeVerifier
        // A non-null value becomes a present Optional with flag true, and a null value becomes an
        // absent one.
        val authorizationCode: Input<String?> = joined?.let { Input.fromNullable(it) } ?: Input.absent()
        // Only authorizationCode depends on the caller, since the first two Target arguments are
        // fixed lookups; the mapping keeps idToken, refreshToken and expiry and drops accessToken.
        return apiClient.execute(
            SsoQuery(
                target = Target(
                    StringLookup.lookup(20114),
                    StringLookup.lookup(20115),
                    urlParams = authorizationCode
                )
            )
        ) { data ->
            RTOBTokenEntity(data.ssoToken.idToken, data.ssoToken.refreshToken, data.ssoToken.expiry)
        }
    }

    override suspend fun fetchAccounts(): ApiResult<ProductCatalogueEntity> =
        apiClient.execute(
            CyroRiaQuery()
        ) {
            // A null results or products yields an empty list through orEmpty, and each product
            // maps one to one, keeping its order.
            ProductCatalogueEntity(
                telraRoCategories = it.results?.products?.map { product ->
                    TelraRoCategoryMapper.convert(product)
                }.orEmpty()
            )
        }
}

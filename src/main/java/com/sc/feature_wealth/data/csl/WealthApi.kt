/*
 * Completes the wealth remote data source by adding the asset-class lookup, and exposes the
 * GraphQL client that BaseWealthApi's casts rely on.
 */
package com.sc.feature_wealth.data.csl

import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_wealth.apollo.ProductDetailsQuery
import app.network.response.ApiResult
import app.network.response.Outcome
import norbetra.toAssetClassDetailsEntity

/**
 * The public val client is the property read by BaseWealthApi through its cast to WealthApi.
 */
class WealthApi(val client: BaseGraphQLApi) : BaseWealthApi(client = client) {

    override suspend fun getAssetClassDetails(
        portfolioCode: String,
        currencyCode: String
    ): ApiResult<Outcome<AssetClassDetailsEntity>> {
        // The query names the portfolio its product id; its product code takes the second key,
        // which the allocation screen hands in as the asset class's id.
        val query = ProductDetailsQuery(
            productId = portfolioCode,
            productCode = currencyCode
        )
        // The response's first component, the product details, is mapped to an
        // AssetClassDetailsEntity.
        return client.execute(query) { (productDetails) ->
            productDetails.toAssetClassDetailsEntity()
        }
    }
}

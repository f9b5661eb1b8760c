/*
 * Declares the suspending source that loads marketing preferences, delivered as an ApiResult
 * wrapping a ProductCatalogueEntity.
 */
package app.marketing.api

import app.network.response.ApiResult
import app.cyroria.ProductCatalogueEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface MarketingPreferencesSource {
    suspend fun fetchPreferences(): ApiResult<ProductCatalogueEntity>
}

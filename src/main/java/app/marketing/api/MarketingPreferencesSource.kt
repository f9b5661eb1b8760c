/*
 * Declares the suspending source that loads marketing preferences, delivered as an ApiResult
 * wrapping a ProductCatalogue.
 */
package app.marketing.api

import app.network.response.ApiResult
import app.cyroria.ProductCatalogue
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface MarketingPreferencesSource {
    suspend fun fetchPreferences(): ApiResult<ProductCatalogue>
}

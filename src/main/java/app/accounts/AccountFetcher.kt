/*
 * Suspending contract that loads a ProductCatalogue wrapped in an ApiResult, taking no arguments.
 */
package app.accounts

import app.network.response.ApiResult
import app.cyroria.ProductCatalogueEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface AccountFetcher {
    suspend fun fetchAccounts(): ApiResult<ProductCatalogueEntity>
}

/*
 * Copies the catalogue's telraRoCategories into their holder before flipping the state to
 * SUCCESS, so the categories are already set when the state changes.
 */
package com.sc.feature_cyroria.ui.telraro

import app.network.response.ApiResult
import app.cyroria.ProductCatalogueEntity

internal fun TelraRoForYouViewModel.publishTelraRoCategories(
    productCatalogueResponse: ApiResult.SuccessResult<ProductCatalogueEntity>
) {
    telraRoCategories.value = productCatalogueResponse.data.telraRoCategories
    telraRoState.value = TelraRoForYouViewModel.TelraRoState.SUCCESS
}

/*
 * Fetches the product catalogue for a locale string and publishes it to the view model, switching
 * to the main dispatcher before it writes the LiveData and the state flag on success.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.lifecycle.MutableLiveData
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResult
import app.i18n.translate

internal suspend fun ProductDetailsViewModel.loadProductSolutions() {
    val selectedLocale: String = translate(StringLookup.get(39804))
    // A loading result changes nothing, so the state keeps its earlier value, and any other
    // non-success result sets the state to ERROR.
    when (val results: ApiResult<ProductCategoryUdpEntity> = getProductCatalogueUseCase.getProductCatalogue(selectedLocale)) {
        is ApiResult.LoadingResult -> {
        }
        is ApiResult.SuccessResult -> withContext(Dispatchers.Main) {
            (productSolutions as MutableLiveData<ProductCategoryUdpEntity>).value = results.data
            productSolutionsState.value = ProductDetailsViewModel.ProductSolutionsState.SUCCESS
        }
        else -> productSolutionsState.value = ProductDetailsViewModel.ProductSolutionsState.ERROR
    }
}

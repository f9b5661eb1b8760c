/*
 * Fetches the product catalogue for a translated key and maps the result to UI state. Success
 * stores the data and sets SUCCESS on the main thread, a loading result changes nothing, and
 * anything else sets ERROR.
 */
package com.sc.feature_cyroria.ui.telraro

import crypto.StringLookup
import app.i18n.Translations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResult

internal suspend fun ProductSolutionsViewModel.getProductSolutionsData() {
    getProductCatalogue(Translations.translate(StringLookup.lookup(8521))).apply {
        when (this) {
            is ApiResult.LoadingResult -> {
                // We are not needed to do anything.
            }
            is ApiResult.SuccessResult -> withContext(Dispatchers.Main) {
                _productCatalogue.value = data
                _productSolutionsUiState.value = ProductSolutionsViewModel.ProductSolutionsState.SUCCESS
            }
            else -> _productSolutionsUiState.value = ProductSolutionsViewModel.ProductSolutionsState.ERROR
        }
    }
}

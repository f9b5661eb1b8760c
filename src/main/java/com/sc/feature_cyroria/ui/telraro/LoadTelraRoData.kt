/*
 * Fetches the product catalogue straight from the repository and drives telraRoState from the
 * result. Success publishes the categories on the main dispatcher, a loading result leaves
 * everything unchanged, and any other result sets ERROR.
 */
package com.sc.feature_cyroria.ui.telraro

import app.network.response.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TelraRoForYouViewModel.loadTelraRoData() {
    val productCatalogueResponse =
        getProductCatalogueUseCase.repository.fetchPreferences()
    when (productCatalogueResponse) {
        is ApiResult.LoadingResult -> {}
        is ApiResult.SuccessResult -> {
            withContext(Dispatchers.Main) {
                publishTelraRoCategories(productCatalogueResponse)
            }
        }

        else -> {
            telraRoState.value = TelraRoForYouViewModel.TelraRoState.ERROR
        }
    }
}

/*
 * Fetches hero banner offers for a placeholder value. On success it publishes them on the main
 * dispatcher; any other result clears customerOffers to null.
 */
package com.sc.feature_cyroria.ui.telraro

import app.network.response.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TelraRoForYouViewModel.loadCustomerOffers(placeHolderValue: String) {
    val offersResult =
        customerOffersUseCase.getDiscoverTabHeroBannerOffers(placeHolderValue, true)
    when (offersResult) {
        is ApiResult.SuccessResult -> {
            // Switching to Main before publishing keeps the observable write on the UI thread.
            withContext(Dispatchers.Main) {
                publishCustomerOffers(offersResult)
            }
        }

        else -> customerOffers.value = null
    }
}

/*
 * Stores a successful offers result's data in customerOffers, replacing any earlier value.
 */
package com.sc.feature_cyroria.ui.telraro

import app.network.response.ApiResult
import com.sc.core_model.entities.OffersEntity

internal fun TelraRoForYouViewModel.publishCustomerOffers(
    offersResult: ApiResult.SuccessResult<OffersEntity>
) {
    customerOffers.value = offersResult.data
}

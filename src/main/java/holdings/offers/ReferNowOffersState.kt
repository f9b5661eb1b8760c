/*
 * Refer-now offer state, which by default starts Idle with the dismiss button shown.
 */
package holdings.offers

import com.sc.core_model.entities.OfferEntity

data class ReferNowOffersState(
    val offers: List<OfferEntity>?,
    val offersUiState: ReferNowOffersUiState = ReferNowOffersUiState.Idle,
    val showDismissBtn: Boolean = true
)

/*
 * Pairs a nullable offer list with the offer section's loading, empty or success state.
 */
package holdings.offers

import com.sc.core_model.entities.OfferEntity

data class HoldingsOffersState(
    val offers: List<OfferEntity>?,
    val offersUiState: OffersUiState
)

/*
 * Three offer-section states, where only Success carries data: a flag that defaults to false.
 */
package holdings.offers

sealed interface OffersUiState {
    object Loading : OffersUiState
    object Empty : OffersUiState
    data class Success(val isOfferFromPega: Boolean = false) : OffersUiState
}

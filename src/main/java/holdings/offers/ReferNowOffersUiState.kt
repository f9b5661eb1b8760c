/*
 * Sealed set of refer-now offer states whose only member is Idle.
 */
package holdings.offers

sealed interface ReferNowOffersUiState {
    object Idle : ReferNowOffersUiState
}

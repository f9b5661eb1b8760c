/*
 * The view-due request of a credit card: idle, or loading while the card's details are fetched.
 */
package com.sc.feature_portfolio.product_details.ui

sealed interface ViewDueUiState {
    object Idle : ViewDueUiState
    object Loading : ViewDueUiState
}

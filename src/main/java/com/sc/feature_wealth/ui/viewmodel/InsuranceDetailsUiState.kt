/*
 * Screen states: Initial before any result, Loaded with possibly null details, and Empty when no
 * usable result came back.
 */
package com.sc.feature_wealth.ui.viewmodel

import com.sc.core_model.entities.InsuranceDetailsEntity

sealed interface InsuranceDetailsUiState {
    object Initial : InsuranceDetailsUiState
    data class Loaded(val entity: InsuranceDetailsEntity?) : InsuranceDetailsUiState
    object Empty : InsuranceDetailsUiState
}

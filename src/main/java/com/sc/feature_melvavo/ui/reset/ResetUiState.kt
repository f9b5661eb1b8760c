/*
 * Closed set of singleton states for a reset screen, so a `when` over them can be exhaustive
 * without else.
 */
package com.sc.feature_melvavo.ui.reset

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed interface ResetUiState {
    object Initial : ResetUiState
    object Submitting : ResetUiState
    object Success : ResetUiState

    object Failure : ResetUiState

    object Verifying : ResetUiState
    object Completed : ResetUiState
}

/*
 * Sealed screen state with, so far, just one idle case.
 */
package com.sc.ui.library

sealed class UiState {
    /**
     * A singleton, so checks against Idle compare one shared instance.
     */
    object Idle : UiState()
}

/*
 * Holds the repository and a single instalments state flow that starts as loading; uiState is the
 * same mutable object as mutableUiState, so outside code can write to it.
 */
package com.sc.feature_portfolio.instalments.ui

import kotlinx.coroutines.flow.MutableStateFlow

import app.investment2.PortfolioRepository
import app.di.viewmodel.KoinScopedViewModel

class InstalmentsBaseViewModel(
    val repository: PortfolioRepository,
) : KoinScopedViewModel() {
    protected val mutableUiState = MutableStateFlow<InstalmentsState>(InstalmentsState.LoadingState)
    val uiState: MutableStateFlow<InstalmentsState> = mutableUiState
}

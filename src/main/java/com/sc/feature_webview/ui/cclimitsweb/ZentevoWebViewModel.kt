/*
 * Holds the SSO URL fetch as a StateFlow that the fragment observes. It starts in LoadingState,
 * and getZentevoUrl moves it to UrlReadyState with the fetched entity, or to ErrorState.
 */
package com.sc.feature_webview.ui.cclimitsweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_model.enum_.SSOSystem
import app.di4.KoinAware
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.NavigationDispatcher
import app.session3.SsoParamsProvider
import app.params.SsoUrlUseCase

class ZentevoWebViewModel(
    private val urlUseCase: SsoUrlUseCase,
    val navigator: NavigationDispatcher
) : ViewModel(), KoinAware {

    /**
     * Loading and Error carry fixed placeholder entities, so callers can read entity in every
     * state without a null check.
     */
    sealed class UrlState(val entity: SSOUrlEntity) {
        object LoadingState : UrlState(SSOUrlEntity(an_2.a(32144)))
        class UrlReadyState(entity: SSOUrlEntity) : UrlState(entity)
        object ErrorState : UrlState(SSOUrlEntity(an_2.a(32556)))
    }

    val uiState = MutableStateFlow<UrlState>(UrlState.LoadingState)

    fun getZentevoUrl(
        system: SSOSystem,
        paramsProvider: SsoParamsProvider?,
    ) {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Each call launches a separate fetch, and the last one to finish sets the state.
        viewModelScope.launch {
            try {
                val ssoUrlEntity = urlUseCase.getSsoUrl(system, paramsProvider)
                uiState.value = UrlState.UrlReadyState(ssoUrlEntity!!)
            } catch (e: Exception) {
                uiState.value = UrlState.ErrorState
            }
        }
    }
}

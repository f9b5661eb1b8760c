/*
 * Tracks the URL a service web screen should load and publishes it through uiState as Loading,
 * Success or Error. getServiceUrl tests redirId to choose a path: one combines two urlProvider
 * flows and passes each pair to ServiceUrlCollector, which writes the built URL into uiState; the
 * other fetches an SSO URL once from ssoRepository, and any exception there becomes Error.
 * baseUrl, isConnected and isEnabled are read once at construction.
 */
package com.sc.feature_webview.ui.serviceweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.SessionManager
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.hasContent
import app.localization.AppConfig2
import eqwhbtf.an_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.navigation.NavigationDispatcher
import org.koin.core.component.KoinComponent
import app.session3.AuthManager
import app.session3.SessionStore
import app.session3.SsoParamsProvider
import app.params.SsoUrlUseCase

class ServiceWebViewModel(
    val ssoRepository: SsoUrlUseCase, val navigationDispatcher: NavigationDispatcher,
    val remoteConfig: AppConfig2, val urlProvider: AuthManager,
    val connectivity: SessionManager, val userPrefs: SessionStore
) : ViewModel(), KoinComponent {
    /**
     * Error and Loading keep the default url; only Success takes one from its caller.
     */
    sealed class UrlState(var url: String = an_2.a(35236)) {
        class Success(url: String) : UrlState(url)
        object Error : UrlState()

        object Loading : UrlState()
    }

    val uiState = MutableStateFlow<UrlState>(UrlState.Loading)  // StateFlow for UI state

    /**
     * getStatusText is the fallback when getSourceName has no content.
     */
    val baseUrl = if (hasContent(urlProvider.sourceName)) urlProvider.sourceName else urlProvider.statusText
    val isConnected: Boolean = connectivity.isBiometricEnabled()
    val isEnabled: Boolean = userPrefs.isRememberCustomer ?: false

    fun getServiceUrl(redirId: String, system: SSOSystem, params: SsoParamsProvider) {
        viewModelScope.launch {
            if (redirId.startsWith(an_2.a(41968), false)) {
                val eventFlow = urlProvider.eventFlow
                val flowStatusText = urlProvider.pageState
                val combinedFlow: Flow<Pair<String, String>> = combine(eventFlow, flowStatusText) { event, status -> Pair(event, status) }
                // collect suspends while the combined flow is active; after both flows have
                // emitted once, each new value from either publishes a fresh Success.
                combinedFlow.collect(ServiceUrlCollector(this@ServiceWebViewModel, redirId))
                return@launch
            }

            try {
                val response = ssoRepository.getSsoUrl(system, params)
                // Both isSsoRedirect and a blank redirId keep the bare SSO URL; any other id is
                // appended after a fixed separator.
                val targetUrl = when {
                    isSsoRedirect(redirId) -> response!!.ssoUrl!!
                    redirId.isBlank() -> response!!.ssoUrl!!
                    else -> "${response?.ssoUrl}${an_2.a(41969)}$redirId"
                }
                uiState.value = UrlState.Success(targetUrl)
            } catch (e: Exception) {
                uiState.value = UrlState.Error// Handle the error
            }
        }
    }

    fun dismissErrorView() {
        navigationDispatcher.dispatch(DismissErrorViewAction)
    }

    fun isSsoRedirect(redirId: String): Boolean {
        return redirId.startsWith(an_2.a(47485), false)
    }
}

/*
 * Resolves an SSO URL for a route and publishes it through state as an SSOUrlState that the
 * fragment observes. navigate first stores the route in routes and then picks a source. Some
 * routes ask the repository's ssoRepository by route, while OMF, LIVE_FX and CIP call ssoService
 * with an SsoParamsMapper for their system. All lookups run on viewModelScope and end in Success,
 * or in Error when the URL is empty or the call throws.
 */
package com.sc.feature_webview.ui.ssoweb

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_navigation.SSORoutes
import com.sc.core_utils.hasContent
import com.sc.feature_webview.common.SSOUrlState
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import app.params.CordovaSsoLoginUseCase
import app.params.SsoUrlUseCase
import app.session3.SessionResult
import app.session3.SsoParamsMapper

@StabilityInferred(parameters = 0)
class SSOWebViewModel(
    val repository: CordovaSsoLoginUseCase,
    val ssoService: SsoUrlUseCase,
    val systemProvider: SessionResult
) : ViewModel() {
    /**
     * Starts as Loading. Each finished lookup replaces it with Success or Error, and nothing here
     * sets it back to Loading.
     */
    val state = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
    /**
     * Assigned synchronously in navigate before any coroutine starts, so the route is already set
     * when a result reaches the fragment.
     */
    var routes = MutableLiveData<SSORoutes?>(null)

    /**
     * triggeredFrom is passed only to the repository routes. Only OMF forwards requestParams,
     * while LIVE_FX and CIP pass null.
     */
    fun navigate(routes: SSORoutes, requestParams: Map<String, JsonElement>? = null, triggeredFrom: String = an_2.a(34984)) {
        this.routes.value = routes
        when (routes) {
            SSORoutes.INSURE,
            SSORoutes.MY_WEALTH, 
            SSORoutes.PERSONALISED_INSIGHTS, 
            SSORoutes.EQ_RWB -> {
                navigateSSO(routes, triggeredFrom)
            }
            
            SSORoutes.OMF -> {
                fetchSSOUrlWith(SSOSystem.OMF, SsoParamsMapper(SSOSystem.OMF, requestParams))
            }
            
            SSORoutes.LIVE_FX -> {
                fetchSSOUrlWith(SSOSystem.LIVEFX, SsoParamsMapper(SSOSystem.LIVEFX, null))
            }
            
            SSORoutes.CIP -> {
                fetchSSOUrlWith(SSOSystem.CIP, SsoParamsMapper(SSOSystem.CIP, null))
            }

            else -> Unit
        }
    }

    /**
     * A URL rejected by hasContent produces Error with a plain Exception that carries no detail.
     */
    private fun navigateSSO(routes: SSORoutes, triggeredFrom: String) {
        viewModelScope.launch {
            val ssoUrl = repository.ssoRepository.buildRouteUrl(routes, triggeredFrom)
            if (ssoUrl.hasContent()) {
                state.value = SSOUrlState.Success(SSOUrlEntity(ssoUrl))
            } else {
                state.value = SSOUrlState.Error(Exception())
            }
        }
    }

    /**
     * This does not update routes, so the fragment's query-parameter step depends on whatever
     * route was set earlier.
     */
    fun fetchPortfolioStrengthUrl(portfolioIdKey: String, portfolioId: String, triggeredFrom: String, notificationType: String, assetClass: String) {
        viewModelScope.launch {
            val ssoUrl = repository.ssoRepository.buildSignedUrl(portfolioIdKey, portfolioId, triggeredFrom, notificationType, assetClass)
            if (ssoUrl.hasContent()) {
                state.value = SSOUrlState.Success(SSOUrlEntity(ssoUrl))
            } else {
                state.value = SSOUrlState.Error(Exception())
            }
        }
    }

    /**
     * Any Exception from getSsoUrl is caught and published as Error with that exception.
     */
    fun fetchSSOUrlWith(system: SSOSystem, param: SsoParamsMapper?) {
        viewModelScope.launch {
            try {
                val ssoResult = ssoService.getSsoUrl(system, param)!!
                // Only OMF URLs are rewritten by buildOMFSSOUrl, and other systems are used as
                // returned.
                val ssoUrl = if (system == SSOSystem.OMF) {
                    buildOMFSSOUrl(ssoResult.ssoUrl!!)
                } else {
                    ssoResult.ssoUrl
                }
                state.value = SSOUrlState.Success(SSOUrlEntity(ssoUrl))
            } catch (e: Exception) {
                state.value = SSOUrlState.Error(e)
            }
        }
    }

    /**
     * String.replace swaps every occurrence of fromTarget for toTarget and returns the URL
     * unchanged when there is none.
     */
    private fun buildOMFSSOUrl(url: String): String {
        val fromTarget = an_2.a(44687)
        val toTarget = an_2.a(44688)
        return url.replace(fromTarget, toTarget)
    }
}

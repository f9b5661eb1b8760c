/*
 * Fetches an SSO url for a given system on the view-model scope and publishes progress as SsoState
 * LiveData: Start, then UrlReady with the entity, or Redirect carrying an error message and code.
 */
package com.sc.feature_webview.ui.commonssoweb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_network.exception.InternalException
import kotlinx.coroutines.launch
import app.session3.SsoParamsProvider
import strings.StringLookup
import app.params.CommonSsoUrlUseCase
import app.params.SsoUrlUseCase

class CommonSSOViewModel(
    private val defaultRepository: SsoUrlUseCase,
    private val hrajRepository: CommonSsoUrlUseCase
) : ViewModel() {

    private val mutableSsoUrlState: MutableLiveData<SsoState> = MutableLiveData(SsoState.Start)
    val state: LiveData<SsoState> = mutableSsoUrlState

    fun fetchSsoUrl(
        ssoSystem: SSOSystem,
        paramsProvider: SsoParamsProvider?,
        onGetSsoToken: ((String?) -> Unit)?
    ) {
        // Set synchronously before launching, so a repeat fetch shows loading again before the
        // result arrives.
        mutableSsoUrlState.value = SsoState.Start

        viewModelScope.launch {
            try {
                val ssoUrlEntity = when (ssoSystem) {
                    // HRAJ resolves the params map first, null when there is no provider, and
                    // calls through the other use case's repository; other systems hand the
                    // provider itself to the default use case.
                    SSOSystem.HRAJ ->
                        hrajRepository.ssoRepository.getSsoUrl(ssoSystem, paramsProvider?.getParams(ssoSystem))
                    else ->
                        defaultRepository.getSsoUrl(ssoSystem, paramsProvider)
                }
                // A lookup that found no entity fails here and lands in the generic branch below.
                val foundEntity = ssoUrlEntity!!
                onGetSsoToken?.invoke(foundEntity.accessToken)
                mutableSsoUrlState.value = SsoState.UrlReady(foundEntity)
            } catch (e: Exception) {
                // An InternalException keeps its own message and code, each falling back to a
                // looked-up string; any other exception always gets the fallback code.
                mutableSsoUrlState.value = when (e) {
                    is InternalException -> SsoState.Redirect(
                        url = e.message ?: StringLookup.get(5566),
                        state = e.code ?: StringLookup.get(5567)
                    )
                    else -> SsoState.Redirect(e.message ?: StringLookup.get(5566), StringLookup.get(5567))
                }
            }
        }
    }
}

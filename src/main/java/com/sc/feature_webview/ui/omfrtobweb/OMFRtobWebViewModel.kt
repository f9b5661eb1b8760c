/*
 * Requests an SSO URL for a fixed target and publishes the outcome to LiveData as a loading, error
 * or success state.
 */
package com.sc.feature_webview.ui.omfrtobweb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.response.ApiResult
import app.params.CordovaSsoLoginUseCase
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_network.apollo.type.Target
import com.sc.feature_webview.common.SSOUrlState
import crypto.StringLookup
import com.apollographql.apollo.api.Input

class OMFRtobWebViewModel(
    private val apiService: CordovaSsoLoginUseCase,
) : ViewModel() {
    /**
     * Starts as Loading, so an observer attached before the request finishes sees Loading first.
     */
    val urlLiveData: MutableLiveData<SSOUrlState> = MutableLiveData(SSOUrlState.Loading)

    suspend fun getOmfRtobUrl() {
        // Each ApiResult case maps one-to-one to an SSOUrlState. Setting value must run on the
        // main thread, which viewModelScope's default dispatcher provides.
        when (val result = apiService.repository.fetchSsoUrl(TARGET)) {
            is ApiResult.ErrorResult -> urlLiveData.value = SSOUrlState.Error(result.exception)
            is ApiResult.SuccessResult -> urlLiveData.value = SSOUrlState.Success(SSOUrlEntity(result.data.ssoUrl))
            is ApiResult.LoadingResult -> urlLiveData.value = SSOUrlState.Loading
            // No answer, or a partial one, has no state of its own: the last one stays.
            else -> Unit
        }
    }

    companion object {
        /**
         * Built once with the class, so every request sends the same target.
         */
        private val TARGET = Target(
            action = StringLookup.get(10097),
            screenName = StringLookup.get(10098),
            buttonType = Input.optional(StringLookup.get(10096)),
            callType = Input.optional(StringLookup.get(10095)),
            redirectUrl = Input.optional(StringLookup.get(10094)),
            clientId = Input.optional(StringLookup.get(10093)),
            country = Input.optional(StringLookup.get(10092)),
        )
    }
}

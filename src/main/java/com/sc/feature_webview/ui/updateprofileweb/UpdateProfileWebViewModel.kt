/*
 * Fetches a sign-on URL for a Target in viewModelScope and publishes the outcome as SSOUrlState
 * through state, which the fragment observes.
 */
package com.sc.feature_webview.ui.updateprofileweb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_network.apollo.type.Target
import com.sc.feature_webview.common.SSOUrlState
import kotlinx.coroutines.launch
import usecase.GetSSOUrlUseCase

class UpdateProfileWebViewModel(
    private val getSSOUrlUseCase: GetSSOUrlUseCase
) : ViewModel() {

    val state = MutableLiveData<SSOUrlState>()

    fun getSSOUrl(target: Target) {
        viewModelScope.launch {
            val result = getSSOUrlUseCase.repository.fetchSsoUrlByTarget(target)
            // Only the URL of the response is passed on to the page
            if (result is ApiResult.LoadingResult) {
                state.postValue(SSOUrlState.Loading)
            } else if (result is ApiResult.SuccessResult<*>) {
                // The cast relies on a successful result carrying an SSOUrlEntity, and a new
                // entity is built from its ssoUrl alone.
                state.postValue(SSOUrlState.Success(SSOUrlEntity((result.data as SSOUrlEntity).ssoUrl)))
            } else if (result is ApiResult.ErrorResult) {
                // Any other ApiResult kind matches no branch and posts nothing, so observers keep
                // the previous state.
                state.postValue(SSOUrlState.Error(result.exception))
            }
        }
    }
}

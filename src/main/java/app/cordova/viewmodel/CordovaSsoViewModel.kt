/*
 * ViewModel holding the SSO login use case and a LiveData of SSOUrlState that starts as Loading.
 */
package app.cordova.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class CordovaSsoViewModel(cordovaSSOUseCase: CordovaSsoLoginUseCase) : ViewModel() {
    val cordovaSSOUseCase = cordovaSSOUseCase

    private val _uiState = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
    /**
     * Exposes the MutableLiveData itself, so outside callers can also set its value.
     */
    val uiState = _uiState
}

package app.cordova.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class CordovaSsoViewModel(cordovaSSOUseCase: CordovaSsoLoginUseCase) : ViewModel() {
    val cordovaSSOUseCase = cordovaSSOUseCase

    private val _uiState = a0_2<SSOUrlState>(SSOUrlState.Loading)
    val uiState = _uiState
}

package webview.sso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

/**
 * ViewModel for the Cordova SSO screen.
 * It holds the state of the WebView.
 */
class CordovaSSOViewModel(
    private val cordovaSSOUseCase: CordovaSsoLoginUseCase
) : ViewModel() {

    // The state of the WebView, exposed to the UI.
    val webViewState = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

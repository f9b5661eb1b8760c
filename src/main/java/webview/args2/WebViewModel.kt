/*
 * Holds SSO URL state for the web screen as LiveData, starting in Loading before any result
 * arrives.
 */
package webview.args2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class WebViewModel(
    cordovaSSOUseCase: CordovaSsoLoginUseCase,
): ViewModel() {

    private val _ssoUrlState: MutableLiveData<SSOUrlState> = MutableLiveData(SSOUrlState.Loading)

}

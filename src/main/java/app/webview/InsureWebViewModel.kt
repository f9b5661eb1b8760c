/*
 * Holds what the insurance (bancassurance) web page needs: the SSO use case whose service gives the
 * platform's URL, and the page state the fragment sets from it (loading until then).
 */
package app.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class InsureWebViewModel(val repository: CordovaSsoLoginUseCase) : ViewModel() {
    val state = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

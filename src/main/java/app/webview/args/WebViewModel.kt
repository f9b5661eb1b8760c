/*
 * Holds the web view's SSO URL state, which starts as Loading.
 */
package app.webview.args

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.sc.feature_webview.common.SSOUrlState

class WebViewModel : ViewModel() {
    val uiState = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

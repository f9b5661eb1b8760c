/*
 * State of a plain cordova screen (CordovaFragment): the SSO URL state it loads from, which the
 * fragment posts itself from its decoded URL argument.
 */
package cordova

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sc.feature_webview.common.SSOUrlState

class CordovaViewModel : ViewModel() {
    val uiState = MutableLiveData<SSOUrlState>()
}

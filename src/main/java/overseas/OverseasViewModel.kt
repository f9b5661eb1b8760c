/*
 * State of the overseas web screen: the screen posts the address it opens as an SSO URL result
 * and loads it when the result is a success (as CordovaViewModel does for the Cordova screen).
 */
package overseas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sc.feature_webview.common.SSOUrlState

class OverseasViewModel : ViewModel() {
    val ssoUrlResult = MutableLiveData<SSOUrlState>()
}

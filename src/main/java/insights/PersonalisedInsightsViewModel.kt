/*
 * State of the personalised-insights web screen: the insights address the SSO use case gives
 * (loadPersonalisedInsightsUrl posts it) as an SSO URL state, which the screen loads.
 */
package insights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class PersonalisedInsightsViewModel(val useCase: CordovaSsoLoginUseCase) : ViewModel() {
    val uiState = MutableLiveData<SSOUrlState>()
}

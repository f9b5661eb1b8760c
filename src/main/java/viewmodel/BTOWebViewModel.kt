/*
 * Holds what the BTO web page needs: the SSO use case its fragment asks for the BTO URL, and the
 * page state the fragment sets from the answer (loading until then).
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class BTOWebViewModel(val cordovaSSOUseCase: CordovaSsoLoginUseCase) : ViewModel() {
    val webViewState = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

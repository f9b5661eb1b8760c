/*
 * ViewModel that keeps ssoUseCase and exposes a mutable LiveData of SSOUrlState, which starts as
 * Loading.
 */
package webview.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.NavigationDispatcher
import app.params.LegacySsoUrlUseCase
import com.sc.feature_webview.common.SSOUrlState

class WebViewViewModel(
    val ssoUseCase: LegacySsoUrlUseCase,
    navigationDispatcher: NavigationDispatcher
) : ViewModel() {
    val state = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

/*
 * Exposes observable SSO URL state, which starts as Loading, next to an injected SSO login use
 * case.
 */
package app.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class CordovaSSOViewModel(private val cordovaSSOUseCase: CordovaSsoLoginUseCase) : ViewModel() {
    val state = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

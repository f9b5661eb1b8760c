/*
 * Holds what the PII portfolio web page needs: the SSO use case getPiiUrl asks for the page's URL,
 * and the page state it sets (loading until then).
 */
package portfolio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.feature_webview.common.SSOUrlState

class PiiMyPortfolioWebViewModel(val cordovaSSOUseCase: CordovaSsoLoginUseCase) : ViewModel() {
    val uiState = MutableLiveData<SSOUrlState>(SSOUrlState.Loading)
}

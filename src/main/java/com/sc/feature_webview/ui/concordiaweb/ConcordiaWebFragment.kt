/*
 * Shows a Cordova web page whose setup starts only after the user is authenticated: it then
 * listens for validation results, hands their responses to the view model, and loads a page or
 * leaves according to the view model's state.
 */
package com.sc.feature_webview.ui.concordiaweb

import androidx.fragment.app.setFragmentResultListener
import com.sc.connectivity.authentication.ValidationTransactionFrom
import com.sc.core_model.entities.ValidationResult
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConcordiaWebFragment : CordovaBaseFragment() {
    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl
    private val viewModel: ConcordiaWebViewModel by viewModel()

    override fun onUserAuthenticated() { 
        super.onUserAuthenticated()
        // Two result keys lead to the same handling; a bundle whose value is missing, is not a
        // ValidationResult, or has a null response is dropped.
        setFragmentResultListener(ValidationTransactionFrom.VALIDATION_TRANSACTION.name) {_,bundle ->
            val data = bundle.get(ValidationTransactionFrom.VALIDATION_TRANSACTION.name) as? ValidationResult
            data?.response?.let {
                viewModel.handle3FAResponse(it)
            }
        }
        setFragmentResultListener(an_2.a(43638)) {_,bundle ->
            val data = bundle.get(an_2.a(19410)) as? ValidationResult
            data?.response?.let {
                viewModel.handle3FAResponse(it)
            }
        }
        // Each state is handed to the SSO handler with loadUrl and onBack as its actions;
        // viewLifecycleOwner ends observation when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner){
            ssoUrlStateHandler.handleLoadUrl(it, view, {url->
                loadUrl(url)
            }, {
                onBack()
            })
        }
        viewModel.check3FA()
    }

    override val title: String
        get() = an_2.a(43637)
    override val isShowTitleBar: Boolean = false

    override val isOverrideWindowOpen: Boolean = true

    override val isNeedAccessToken: Boolean = true

}

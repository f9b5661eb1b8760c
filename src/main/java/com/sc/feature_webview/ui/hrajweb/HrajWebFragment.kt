/*
 * Opens the HRAJ single sign-on page: it asks the shared view model for an SSO URL with no extra
 * parameters, passes the response to updateTransferToken, and requires a transfer token and native
 * HTTP.
 */
package com.sc.feature_webview.ui.hrajweb

import androidx.compose.runtime.internal.StabilityInferred
import app.session3.SsoParamsProvider
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import crypto.StringLookup

@StabilityInferred(parameters = 0)
class HrajWebFragment : CommonSSOFragment() {

    override fun fetchSsoUrl() {
        // A null response is replaced by a StringLookup string before updateTransferToken runs.
        viewModel.fetchSsoUrl(
            SSOSystem.HRAJ,
            object : SsoParamsProvider {
                override fun getParams(system: SSOSystem): HashMap<String, String> {
                    return HashMap()
                }
            },
            { response -> updateTransferToken(response ?: StringLookup.a(7033)) }
        )
    }

    override fun getSsoSystem(): SSOSystem = SSOSystem.HRAJ

    override fun isNeedTransferToken(): Boolean = true

    override fun isNeedUseNativeHttp(): Boolean = true
}

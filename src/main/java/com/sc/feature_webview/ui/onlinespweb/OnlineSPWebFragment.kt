/*
 * Opens the Online SP page through the common SSO flow: loadSsoUrl fetches the ONLINE_SP SSO URL,
 * passing this fragment's request headers as the SSO params, and stores the returned transfer
 * token, or a fixed lookup string when none comes back. openSsoUrl loads the URL with a fixed
 * suffix appended.
 */
package com.sc.feature_webview.ui.onlinespweb

import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import app.session3.SsoParamsProvider
import crypto.StringLookup
import java.util.HashMap

/**
 * fragment for displaying Online SP web page
 */
class OnlineSPWebFragment : CommonSSOFragment() {
    override fun openSsoUrl(url: String) {
        loadUrl(url + StringLookup.get(27975))
    }

    override fun fetchSsoUrl() {
        viewModel.fetchSsoUrl(
            SSOSystem.ONLINE_SP,
            paramsProvider = object : SsoParamsProvider {
                // The system argument is ignored, so every system gets the same headers.
                override fun getParams(system: SSOSystem): HashMap<String, String> {
                    return getRequestHeaders()
                }
            }
        ) { transToken ->
            updateTransferToken(transToken ?: StringLookup.get(45673))
        }
    }

    override fun isNeedUseNativeHttp() = true

    override fun isNeedTransferToken() = true

    override fun getSsoSystem() = SSOSystem.ONLINE_SP


    override fun getRequestHeaders(): HashMap<String, String> {
        return hashMapOf(
            StringLookup.get(27972) to StringLookup.get(27973),
        )
    }
}

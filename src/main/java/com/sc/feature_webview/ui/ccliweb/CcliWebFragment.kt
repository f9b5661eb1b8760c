/*
 * Points the shared SSO fragment at the CCLI system and gives it a fixed parameter map, built from
 * two looked-up strings, for the url request.
 */
package com.sc.feature_webview.ui.ccliweb

import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import strings.StringLookup

/**
 * CcliWebFragment - Fragment for CCLI SSO web authentication.
 * 
 * This fragment extends the unified CommonSSOFragment:
 * - Uses SSOSystem.CCLI for SSO
 * - Applies CCLI-specific request params
 */
class CcliWebFragment : CommonSSOFragment() {

    /**
     * Not HRAJ, so the view model fetches through its default use case.
     */
    override fun getSsoSystem(): SSOSystem = SSOSystem.CCLI
    
    /**
     * CCLI-specific request params.
     */
    override fun getRequestHeaders(): HashMap<String, String> =
        hashMapOf(StringLookup.get(46395) to StringLookup.get(46396))
}

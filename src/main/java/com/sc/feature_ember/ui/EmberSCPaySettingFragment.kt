/*
 * Reuses the parent's login and script injection but picks navTarget from a session flag. The flag
 * is read after login and before the base setup reads navTarget.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import com.sc.feature_webview.R
import strings.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmberSCPaySettingFragment: EmberSCPayFragment() {
    override val navArgs: NavArgs? = null

    /**
     * This default is always replaced in onViewCreated before the base setup runs.
     */
    override var navTarget: String = StringLookup.get(22216)

    /**
     * Skips the parent's onViewCreated and repeats its hiding and login steps, so that navTarget
     * can be set between them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.webbar)!!.visibility = View.GONE
        CoroutineScope(Dispatchers.IO).launch {
            fpsProfileLoginUseCase.fpsProfileLogin()
            CoroutineScope(Dispatchers.Main).launch {
                // Pick the page depending on whether the customer may open the settings
                navTarget = if (bsoiSessionManager.emberSessionData.fpsSessionData.isCustomerReadyToEnterSCPaySetting.value) {
                    StringLookup.get(19258)
                } else {
                    StringLookup.get(19259)

                }
                // As in the parent, exceptions from the base setup are swallowed.
                try {
                    super.onViewCreated(view, savedInstanceState)
                } catch (e: Exception) { }
            }
        }
    }


}

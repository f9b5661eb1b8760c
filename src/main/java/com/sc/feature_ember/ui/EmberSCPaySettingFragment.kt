/*
 * Reuses the parent's login and script injection but picks navTarget from a session flag. The flag
 * is read after login and before the base setup reads navTarget.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import com.sc.core_logger.Logger
import com.sc.feature_webview.R
import strings.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fpsProfileLoginUseCase.fpsProfileLogin()
            withContext(Dispatchers.Main) {
                // Pick the page depending on whether the customer may open the settings
                navTarget = if (bsoiSessionManager.emberSessionData.fpsSessionData.isCustomerReadyToEnterSCPaySetting.value) {
                    StringLookup.get(19258)
                } else {
                    StringLookup.get(19259)

                }
                // As in the parent, exceptions from the base setup are caught and logged.
                try {
                    super.onViewCreated(view, savedInstanceState)
                } catch (e: Exception) {
                    Logger.error(e.message, e)
                }
            }
        }
    }


}

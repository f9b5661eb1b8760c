/*
 * Shows a web page for FPS payments, holding back the base web view setup until the FPS profile
 * login has finished. The base class's JavaScript injection list gets one extra script built from
 * the session's FPS data. That script carries the default proxy type and the profile list only
 * when the customer is ready to pay. The session store and the login use case come from Koin, and
 * the settings subclass shares them.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import com.sc.core_logger.Logger
import android.view.View
import androidx.navigation.NavArgs
import app.session3.SessionStore
import com.sc.feature_authentication.domain.usecases.FpsProfileLoginUseCase
import com.sc.feature_webview.R
import strings.StringLookup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

open class EmberSCPayFragment: Mobile10WebFragment() {
    override val navArgs: NavArgs? = null
    val bsoiSessionManager: SessionStore by inject()
    val fpsProfileLoginUseCase: FpsProfileLoginUseCase by inject()

    /**
     * Builds the script by joining looked-up text pieces with the string forms of session values;
     * trimIndent then strips common leading indentation from the result.
     */
    private fun injectFPSProfileInfo(): String {
        val fpsSessionData = bsoiSessionManager.emberSessionData.fpsSessionData

        val customerReadyToPay = fpsSessionData.isCustomerReadyToPay.value

        // The ready branch adds the proxy type and the profile list between the limit and the
        // suffix, while the other branch ends right after the limit.
        return if (customerReadyToPay) {
            val prefix = StringLookup.get(43372)
            val introVO = fpsSessionData.introVO
            val limitSeparator = StringLookup.get(43371)
            val limitVO = fpsSessionData.limitVO
            val proxyTypeSeparator = StringLookup.get(43373)
            val fpsDefaultProxyType = fpsSessionData.fpsDefaultProxyType
            val profileListSeparator = StringLookup.get(43374)
            val fpsProfileVOList = fpsSessionData.fpsProfileVOList
            val suffix = StringLookup.get(43370)

            (prefix + introVO + limitSeparator + limitVO + proxyTypeSeparator + fpsDefaultProxyType + profileListSeparator + fpsProfileVOList + suffix).trimIndent()
        } else {
            val prefix = StringLookup.get(43372)
            val introVO = fpsSessionData.introVO
            val limitSeparator = StringLookup.get(43371)
            val limitVO = fpsSessionData.limitVO
            val suffix = StringLookup.get(43370)

            (prefix + introVO + limitSeparator + limitVO + suffix).trimIndent()
        }
    }

    /**
     * The web bar is hidden at once, before the login call returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.webbar)!!.visibility = View.GONE
        // Log in the FPS profile first, then set up the web view on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fpsProfileLoginUseCase.fpsProfileLogin()
            withContext(Dispatchers.Main) {
                try {
                    // Any exception from the base setup is caught and logged, so a failure leaves
                    // the page unset with no error shown.
                    super.onViewCreated(view, savedInstanceState)
                } catch (e: Exception) {
                    Logger.error(e.message, e)
                }
            }
        }
    }

    /**
     * Session data is read when this runs, and the FPS script goes after every base entry.
     */
    override fun prepareJSInjection(): MutableList<String> {
        return super.prepareJSInjection().apply {
            this.add(injectFPSProfileInfo())
        }
    }

    override val navTarget: String = StringLookup.get(43369)
}

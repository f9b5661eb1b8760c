/*
 * Web screen built on Mobile10WebFragment that hides the web bar and runs the parent's view setup
 * only after the FPS profile login returns. When the parent collects scripts through
 * prepareJSInjection, this screen appends a string built from the session's FPS data.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.sc.feature_authentication.domain.usecases.FpsProfileLoginUseCase
import com.sc.feature_webview.R
import crypto.StringLookup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import app.session3.SessionStore

@StabilityInferred(parameters = 0)
class EmberELaiseeFragment : Mobile10WebFragment() {
    override val navTarget: String = StringLookup.get(27609)
    override val navArgs: NavArgs? = null

    val bsoiSessionManager: SessionStore by inject()
    val fpsProfileLoginUseCase: FpsProfileLoginUseCase by inject()

    /**
     * Joins looked-up delimiters around the session's intro and limit values. The default proxy
     * type and profile list are added only when isCustomerReadyToPay is true. trimIndent then
     * removes common leading whitespace and blank first and last lines.
     */
    private fun injectFPSProfileInfo(): String {
        val fpsSessionData = bsoiSessionManager.emberSessionData.fpsSessionData

        val START = StringLookup.get(27612)
        val SEPERATOR = StringLookup.get(27611)
        val END = StringLookup.get(27610)
        return if(fpsSessionData.isCustomerReadyToPay.value) {
            (START +
                    fpsSessionData.introVO + SEPERATOR +
                    fpsSessionData.limitVO + StringLookup.get(27613) +
                    fpsSessionData.fpsDefaultProxyType + StringLookup.get(27614) +
                    fpsSessionData.fpsProfileVOList + END).trimIndent()
        } else {
            (START +
                    fpsSessionData.introVO + SEPERATOR +
                    fpsSessionData.limitVO + END).trimIndent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.webbar)!!.visibility = View.GONE
        // Log in to the FPS profile in the background, then set up the web view on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The login runs on the IO dispatcher, so the view is already created when the
            // parent's setup begins.
            fpsProfileLoginUseCase.fpsProfileLogin()
            withContext(Dispatchers.Main) {
                // The parent's onViewCreated runs on the main thread and only after
                // fpsProfileLogin has returned, so it is delayed by however long the login takes.
                super.onViewCreated(view, savedInstanceState)
            }
        }

    }


    override fun prepareJSInjection() : MutableList<String>{
        // The parent's messages keep their order, and the FPS string is added last.
        val proactiveMessageList = super.prepareJSInjection()
        proactiveMessageList.add(injectFPSProfileInfo())
        return proactiveMessageList
    }
}

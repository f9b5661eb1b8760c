/*
 * Shows a web screen whose base view setup waits until an FPS profile login has finished. The web
 * bar is hidden at once, then the login runs on the IO dispatcher, and only after it returns is
 * the inherited onViewCreated run, so subclasses also get this deferred order.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import com.sc.feature_authentication.domain.usecases.FpsProfileLoginUseCase
import eqwhbtf.an_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject

open class EmberScanAndPayFragment : Mobile20WebFragment() {

    override val navTarget: String = an_2.a(47774)

    override val navArgs: NavArgs? = null

    private val fpsProfileLoginUseCase: FpsProfileLoginUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Hidden straight away so it stays gone while the login is still pending.
        view.findViewById<View>(com.sc.feature_webview.R.id.webbar)!!.visibility = View.GONE

        // The base view setup only runs after the FPS profile login has finished
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fpsProfileLoginUseCase.fpsProfileLogin()
            // Switches back to Main because the base setup works with views, which Android
            // requires on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    super.onViewCreated(view, savedInstanceState)
                } catch (e: Exception) {
                    // failures of the deferred view setup are ignored
                }
            }
        }

    }

}

/*
 * Shows the launch screen, then hands off to MainActivity, optionally first showing a WebView from
 * a lazily resolved WebViewHolder. onCreate sets up the splash handler before super.onCreate, then
 * either starts MainActivity at once, when there is no holder or it should not be reused, or
 * composes the holder's view and leaves once its bind callback fires.
 */
package com.sc.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.ComponentActivity
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.theme3.FontScaleController
import webview.WebViewHolder
import com.sc.core_logger.Logger
import org.koin.android.ext.android.getKoin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity(), KoinComponent {
    /**
     * Resolved once under a lock; any Exception during resolution, not only a missing binding, is
     * swallowed, so onCreate takes the direct hand-off.
     */
    private val prepareAppData: WebViewHolder<WebView>? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Null when no WebViewHolder can be resolved
        try {
            val component: KoinComponent = this
            // Uses the component's own scope when it is a KoinScopeComponent, otherwise the root scope.
            if (component is KoinScopeComponent) component.scope.get<WebViewHolder<WebView>>()
            else component.getKoin().get<WebViewHolder<WebView>>()
        } catch (e: Exception) {
            null
        }
    }

    private val fontScaleController: FontScaleController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (this as android.content.ComponentCallbacks).getKoin().get<FontScaleController>()
    }

    /**
     * Every call runs resetFontScale on the returned Resources; the first call also forces the
     * lazy controller lookup.
     */
    override fun getResources(): Resources {
        return super.getResources().apply {
            fontScaleController
            FontScaleController.resetFontScale(this)
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash handler picks its implementation by platform level (Android 12 (S) upward or
        // below it) and installs it.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // No WebViewHolder available, go directly to MainActivity
        if (prepareAppData == null) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            return
        }

        // True keeps this activity open to show the holder's WebView; false hands off immediately,
        // as in the null case.
        if (prepareAppData!!.shouldReuse()) {
            setContent {
                AndroidView(
                    factory = { prepareAppData!!.createWebView(it) },
                    modifier = Modifier.fillMaxSize(1f),
                    update = {
                        prepareAppData!!.bindView(it) {
                            // openMainActivity also finishes this activity, so the splash lasts
                            // only until bindView invokes this callback.
                            openMainActivity()
                        }
                    },
                )
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Counts each start; onStop flushes the logger, so every visible period ends with a flush.
     */
    override fun onStart() {
        super.onStart()
        Logger.logCounter()
    }

    override fun onStop() {
        super.onStop()
        Logger.onStop()
    }
}

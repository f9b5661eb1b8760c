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
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme3.FontScaleController
import webview.WebViewHolder
import com.sc.core_logger.Logger

@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity(), uh0.a_2 {
    /**
     * Resolved once under a lock; any Exception during resolution, not only a missing binding, is
     * swallowed, so onCreate takes the direct hand-off.
     */
    private val prepareAppData: WebViewHolder? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Null when no WebViewHolder can be resolved
        try {
            val component: uh0.a_2 = this
            // Uses the component's own scope when it is a b_2, otherwise getKoin().a.d.
            val scope = if (component is uh0.b_2) component.scope else component.getKoin().a.d
            scope.b(null, WebViewHolder::class, null)
        } catch (e: Exception) {
            null
        }
    }

    private val fontScaleController: FontScaleController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        nh0.a_2.a(this).b(null, FontScaleController::class, null)
    }

    /**
     * Every call runs resetFontScale on the returned Resources; the first call also forces the
     * lazy controller lookup.
     */
    override fun getResources(): Resources {
        return super.getResources().apply {
            fontScaleController.resetFontScale(this)
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The handler class depends on the platform level: d_2 from Android 12 (S) upward, f_2
        // below it.
        val splashScreen: p3.f_2 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                p3.d_2(this)
            } else {
                p3.f_2(this)
            }
        splashScreen.a()
        splashScreen.b()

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
            f.b_2.a(
                this,
            ) {
                AndroidView(
                    factory = { prepareAppData!!.createWebView(it) },
                    modifier = SizeKt.p(Modifier, 1f),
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
        Logger.flush()
    }
}

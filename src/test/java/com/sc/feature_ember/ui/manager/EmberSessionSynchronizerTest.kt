/*
 * An Ember page keeps the native session's tokens: while started, EmberSessionSynchronizer pushes
 * the CSL session's access token (CslSessionManager, the app's AuthManager) and the BSOI login
 * state into the page's JavaScript as they change; an empty login state is not pushed, and once
 * stopped nothing more reaches the page.
 */
package com.sc.feature_ember.ui.manager

import android.app.Application
import android.webkit.WebView
import app.auth.session.CslSessionManager
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.session3.SessionStore
import crypto.StringLookup
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmberSessionSynchronizerTest {

    private val loginState = MutableStateFlow<String?>(null)

    // Only the login state flow of the BSOI session is read on this path; the CSL session's
    // build info and configuration belong to other modules and are not read.
    private inline fun <reified T> outside(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "getLoginStateFlow") loginState else null
        } as T

    private fun pushed(key: Int, value: String) =
        StringLookup.lookup(41507) + StringLookup.lookup(key) + StringLookup.lookup(41508) +
            value + StringLookup.lookup(41509)

    @Test
    fun sessionValuesReachThePageOnlyWhileStarted() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        val csl = CslSessionManager(outside<AppInfoProvider>(), outside<AppConfig2>())
        val sync = EmberSessionSynchronizer(webView, outside<SessionStore>(), csl)

        sync.start()
        ShadowLooper.idleMainLooper()
        csl.setLabel("a1")
        ShadowLooper.idleMainLooper()
        assertEquals(pushed(40825, "a1"), shadowOf(webView).lastEvaluatedJavascript)

        loginState.value = ""
        ShadowLooper.idleMainLooper()
        assertEquals(pushed(40825, "a1"), shadowOf(webView).lastEvaluatedJavascript)

        loginState.value = "L1"
        ShadowLooper.idleMainLooper()
        assertEquals(pushed(21932, "L1"), shadowOf(webView).lastEvaluatedJavascript)

        sync.stop()
        csl.setLabel("a2")
        ShadowLooper.idleMainLooper()
        assertEquals(pushed(21932, "L1"), shadowOf(webView).lastEvaluatedJavascript)
    }
}

/*
 * A credit-card limit increase as the app joins it: the CCLI deep link opens
 * ccliWebFragment of nav_web, and CcliWebFragment asks its CommonSSOViewModel once signed in for
 * the CCLI system's SSO URL with its fixed request parameter (hidden strings 46395/46396, sent as
 * their neutral tokens); the answer's label is the URL the screen opens. The manifest's modules
 * are in Koin, the SSO query is answered by a MockWebServer on loopback (openSsoPage).
 */
package com.sc.feature_webview.ui.ccliweb

import android.app.Application
import android.net.Uri
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.openSsoPage
import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CcliWebPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theCcliPageOpensTheUrlOfTheCcliSsoRequest() {
        val opened = openSsoPage(
            app, server,
            Uri.parse(app.getString(R.string.deeplink_ccli_webview)),
            R.id.ccliWebFragment,
            "https://ccli.example/limit?token=c1"
        ) { CcliWebFragment() }

        assertEquals("https://ccli.example/limit?token=c1", opened.ssoUrl)
        val body = opened.requestBody
        assertTrue(body, body.contains("CCLI") && body.contains(StringLookup.get(46396)))
    }
}

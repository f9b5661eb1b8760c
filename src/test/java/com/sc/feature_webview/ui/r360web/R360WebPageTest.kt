/*
 * Rewards as the app opens them: the holdings screen's R360 link opens r360WebFragment of
 * nav_web, and R360WebFragment, opened with a signed-in session (it checks the session once, when
 * it opens), asks its CommonSSOViewModel for the R360 system's SSO URL with its request parameter;
 * SsoUrlUseCase sends them through CountrySSORepositoryImpl's SsoApplicationQuery (GraphQL,
 * answered by a MockWebServer on loopback), and the answer's label is the URL the screen opens.
 * The manifest's modules are in Koin; the session is started as the login path starts it. The
 * parameter's name and value, and the answer's field names, are the neutral tokens of hidden
 * strings.
 */
package com.sc.feature_webview.ui.r360web

import android.app.Application
import android.net.Uri
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.openSsoPage
import crypto.StringLookup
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class R360WebPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aSignedInSessionOpensTheUrlOfTheR360SsoRequest() {
        val opened = openSsoPage(
            app, server,
            Uri.parse(app.getString(R.string.deeplink_r360_webview)),
            R.id.r360WebFragment,
            "https://rewards.example/r360?token=r1"
        ) { R360WebFragment() }

        assertEquals("https://rewards.example/r360?token=r1", opened.ssoUrl)
        val body = opened.requestBody
        assertTrue(body, body.contains("R360") && body.contains(StringLookup.lookup(27768)))
    }
}

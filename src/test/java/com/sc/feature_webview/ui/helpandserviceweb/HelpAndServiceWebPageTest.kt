/*
 * Help and service requests as the app joins them: the help-and-service deep link opens
 * helpAndServiceWebFragment of nav_web, and HelpAndServiceWebFragment, given that entry's
 * arguments, asks its CommonSSOViewModel once signed in for the HELPANDSERVICE system's SSO URL
 * with its request parameters (the action name and card number of the link); SsoUrlUseCase sends
 * them through CountrySSORepositoryImpl's SsoApplicationQuery (GraphQL, answered by a
 * MockWebServer on loopback), and the answer's label is the URL the screen opens. The manifest's
 * modules are in Koin; the session is started as the login path starts it. The answer's field
 * names are the neutral tokens of the query's hidden names.
 */
package com.sc.feature_webview.ui.helpandserviceweb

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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpAndServiceWebPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLinkedRequestOpensTheUrlOfItsSsoRequest() {
        val opened = openSsoPage(
            app, server,
            Uri.parse("android-app://com.sc/help_and_service_webview?actionName=replaceCard&cardNumber=4111000011112222"),
            R.id.helpAndServiceWebFragment,
            "https://help.example/request?token=h1"
        ) { HelpAndServiceWebFragment() }

        assertEquals("https://help.example/request?token=h1", opened.ssoUrl)
        val body = opened.requestBody
        assertTrue(body, body.contains("HELPANDSERVICE"))
        assertTrue(body, body.contains("replaceCard") && body.contains("4111000011112222"))
    }
}

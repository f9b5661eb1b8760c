/*
 * Help and service requests as the app joins them (job 129): the help-and-service deep link opens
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
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import com.sc.feature_webview.ui.commonssoweb.CommonSSOViewModel
import com.sc.feature_webview.ui.commonssoweb.SsoState
import com.sc.showFragment
import java.net.InetAddress
import okhttp3.Headers.Companion.headersOf
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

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
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(
            NavDeepLinkRequest.Builder.fromUri(
                Uri.parse("android-app://com.sc/help_and_service_webview?actionName=replaceCard&cardNumber=4111000011112222")
            ).build()
        )
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.helpAndServiceWebFragment, entry.destination.id)

        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"s45358":{"s45389":"SsoApplication","s45390":"hs-key","s45391":"https://help.example/request?token=h1","s45392":"refresh-1"}}}"""
            )
        )
        val koin = startManifestKoin(
            app,
            module {
                single<AppConfig2> { stub() }
                single<BaseGraphQLApi> { server.graphQLApi() }
            }
        )
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val fragment = HelpAndServiceWebFragment().apply { arguments = entry.arguments }
        showFragment(fragment)

        val viewModel = CommonSSOFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as CommonSSOViewModel }
        var state = viewModel.state.value
        repeat(200) {
            if (state is SsoState.UrlReady) return@repeat
            Thread.sleep(25)
            ShadowLooper.idleMainLooper()
            state = viewModel.state.value
        }
        assertEquals("https://help.example/request?token=h1", (state as SsoState.UrlReady).entity.ssoUrl)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("HELPANDSERVICE"))
        assertTrue(body, body.contains("replaceCard") && body.contains("4111000011112222"))
    }
}

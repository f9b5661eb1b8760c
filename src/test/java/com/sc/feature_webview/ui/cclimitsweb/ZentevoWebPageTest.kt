/*
 * A credit-card limit change on the Zentevo page as the app joins it: the Zentevo deep
 * link opens zentevoWebFragment of nav_web, and ZentevoWebFragment, shown, asks its view model
 * (cordovaModule's) for the ZENTEVO system's SSO URL with its entry-point parameters; SsoUrlUseCase
 * sends them through CountrySSORepositoryImpl's SsoApplicationQuery (GraphQL, answered by a
 * MockWebServer on loopback), and the answer's label is the URL the page loads. The manifest's
 * modules are in Koin; the session is started as the login path starts it. The answer's field
 * names are the neutral tokens of the query's hidden names.
 */
package com.sc.feature_webview.ui.cclimitsweb

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import checker.UrlChecker
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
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
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZentevoWebPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * Follows the Zentevo deep link in nav_web, queues [answers] SSO answers and starts the session
     * with the manifest's modules and [extra]; the destination's arguments are handed back.
     */
    private fun openZentevoLink(answers: Int, extra: Module = module {}): Bundle? {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse(app.getString(R.string.deeplink_zentevo_webview))).build())
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.zentevoWebFragment, entry.destination.id)

        val answer = """{"data":{"s45358":{"s45389":"SsoApplication","s45390":"sso-key","s45391":"https://limits.example/cc?t=z1","s45392":"refresh-1"}}}"""
        repeat(answers) { server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(answer)) }
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<BaseGraphQLApi> { server.graphQLApi() }
        }, extra)
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()
        return entry.arguments
    }

    @Test
    fun theZentevoLinkOpensTheUrlOfTheZentevoSsoRequest() {
        val fragment = ZentevoWebFragment().apply { arguments = openZentevoLink(1) }
        showFragment(fragment)
        val viewModel = ZentevoWebFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as ZentevoWebViewModel }
        repeat(200) {
            if (viewModel.uiState.value !is ZentevoWebViewModel.UrlState.LoadingState) return@repeat
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        val state = viewModel.uiState.value as ZentevoWebViewModel.UrlState.UrlReadyState
        assertEquals("https://limits.example/cc?t=z1", state.entity.ssoUrl)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("ZENTEVO"))
    }

    @Test
    fun aRecreatedViewOfTheShownPageLoadsTheUrlInItsNewWebView() {
        // The answer's page is taken as white-listed.
        val arguments = openZentevoLink(2, module {
            single<UrlChecker> { stub { name, _ -> if (name == "isInWhiteList") true else false } }
        })
        val fragment = ZentevoWebFragment().apply { this.arguments = arguments }
        val activity = showFragment(fragment)
        repeat(200) {
            if (shadowOf(fragment.bridgeWebView).lastLoadedUrl != null) return@repeat
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("https://limits.example/cc?t=z1", shadowOf(fragment.bridgeWebView).lastLoadedUrl)

        // Back from another screen: the fragment lives on, its view and web view are made anew.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        repeat(40) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("https://limits.example/cc?t=z1", shadowOf(fragment.bridgeWebView).lastLoadedUrl)
    }
}

/*
 * Live FX trading as the app opens it: the wealth routes' Live FX link opens
 * liveFXWebFragment of nav_web, and LiveFXWebFragment, opened with a signed-in session, asks its
 * SSOWebViewModel for the LIVEFX system's SSO URL; the request goes out as the SSO application query
 * (GraphQL, answered by a MockWebServer on loopback) and the answer's URL is the one the page gets.
 * The manifest's modules are in Koin; the answer's field names are the neutral tokens of the
 * query's hidden names.
 */
package com.sc.feature_webview.ui.fxweb

import android.app.Application
import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import com.sc.core_config.plainFeatures
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
import com.sc.feature_webview.common.SSOUrlState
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
class LiveFXWebPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLiveFxPageGetsTheUrlOfTheLiveFxSsoRequest() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse(app.getString(getDeeplinkStringRes(WealthRoutes.LIVEFX)))).build())
        assertEquals(R.id.liveFXWebFragment, host.currentDestination!!.id)

        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"s45358":{"s45389":"SsoApplication","s45390":"fx-key","s45391":"https://fx.example/trade?token=f1","s45392":"refresh-1"}}}"""
            )
        )
        val koin = startManifestKoin(app, module {
            single<AppConfig2> {
                @Suppress("UNCHECKED_CAST")
                val sso = FeatureConfig<SSOProperties?>(null) as FeatureConfig<SSOProperties>
                stub { name, _ -> if (name == "getFeatures") plainFeatures.copy(sso = sso) else null }
            }
            single<BaseGraphQLApi> { server.graphQLApi() }
        })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val page = LiveFXWebFragment().apply { arguments = host.currentBackStackEntry!!.arguments }
        showFragment(page)
        var state = page.viewModel.state.value
        repeat(200) {
            if (state !is SSOUrlState.Loading) return@repeat
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            state = page.viewModel.state.value
        }

        assertEquals("https://fx.example/trade?token=f1", (state as SSOUrlState.Success).entity.ssoUrl)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("LIVEFX"))
    }
}

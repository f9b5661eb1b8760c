/*
 * The BTO page (the invest tab's BTO route), the PII portfolio page and the
 * bancassurance page (with the parameter the web router's banca link carries) as the app
 * opens them: the link opens the page's nav_web destination, and the page, opened with a signed-in
 * session, asks the SSO service (SsoUrlServiceImpl, through the web module's view model) for its
 * system's URL; the request goes out as the SSO linking query (GraphQL, answered by a MockWebServer
 * on loopback) and the answer's URL is the one the page gets. The manifest's modules are in Koin;
 * the session is started as the login path starts it. The answer's field names are the neutral
 * tokens of the query's hidden names. The Concordia page asks the 3FA check first.
 */
package com.sc.feature_webview.ui

import android.app.Application
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.localization.AppConfig2
import app.session2.SessionManager
import app.deeplink5.InsureParamDeeplink
import app.session3.AuthManager
import app.webview.InsureWebViewModel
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
import com.sc.feature_webview.ui.btoweb.BTOWebFragment
import com.sc.feature_webview.ui.concordiaweb.ConcordiaWebFragment
import com.sc.feature_webview.ui.concordiaweb.ConcordiaWebViewModel
import com.sc.feature_webview.ui.insureweb.InsureWebFragment
import com.sc.feature_webview.ui.piiweb.PiiMyPortfolioWebFragment
import com.sc.showFragment
import crypto.StringLookup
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
import portfolio.PiiMyPortfolioWebViewModel
import viewmodel.BTOWebViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkedSsoPagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** Opens the link's page and gives the URL its state reaches, with the request's body. */
    private fun <F : Fragment> open(link: NavDeepLinkRequest, destination: Int, page: F, state: (Any) -> LiveData<SSOUrlState>): Pair<String?, String> {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(link)
        assertEquals(destination, host.currentDestination!!.id)

        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"${StringLookup.get(32689)}":{"${StringLookup.get(32725)}":"SsoApplication","${StringLookup.get(32726)}":"sso-key","${StringLookup.get(32727)}":"https://partner.example/page?t=1"}}}"""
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

        page.arguments = host.currentBackStackEntry!!.arguments
        showFragment(page)
        val viewModel = page.javaClass.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(page).let { (it as Lazy<*>).value!! }
        var shown = state(viewModel).value
        repeat(200) {
            if (shown is SSOUrlState.Success) return@repeat
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            shown = state(viewModel).value
        }
        return (shown as? SSOUrlState.Success)?.entity?.ssoUrl to server.takeRequest().body.readUtf8()
    }

    private fun link(id: Int) = NavDeepLinkRequest.Builder.fromUri(Uri.parse(app.getString(id))).build()

    @Test
    fun theBtoPageGetsTheUrlOfTheBtoSsoRequest() {
        val (url, body) = open(link(R.string.deeplink_bto_webview), R.id.btoWebFragment, BTOWebFragment()) { (it as BTOWebViewModel).webViewState }

        assertEquals("https://partner.example/page?t=1", url)
        assertTrue(body, body.contains("BTO"))
    }

    @Test
    fun thePiiPortfolioPageGetsTheUrlOfThePiiSsoRequest() {
        val (url, body) = open(link(R.string.deeplink_pii_my_portfolio_webview), R.id.piiMyPortfolioWebFragment, PiiMyPortfolioWebFragment()) {
            (it as PiiMyPortfolioWebViewModel).uiState
        }

        assertEquals("https://partner.example/page?t=1", url)
        assertTrue(body, body.contains("PII"))
    }

    @Test
    fun theBancaPageGetsTheUrlOfTheBancaSsoRequestWithItsParameter() {
        val link = InsureParamDeeplink("plan a", "productCode").toRequest(app)
        val (url, body) = open(link, R.id.insureWebFragment, InsureWebFragment()) { (it as InsureWebViewModel).state }

        assertEquals("https://partner.example/page?t=1", url)
        assertTrue(body, body.contains("BANCA") && body.contains("productCode") && body.contains("plan+a"))
    }

    /**
     * The Concordia page first checks 3FA (the Check3FA query, hidden operation name
     * 19121); with the check passed
     * it asks the SSO linking query for the CONCORDIA system and opens the answer's URL.
     */
    @Test
    fun theConcordiaPageGetsItsUrlOnceTheThreeFaCheckPasses() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"${StringLookup.lookup(19124)}":{"${StringLookup.lookup(19173)}":"Check3FA","${StringLookup.lookup(20444)}":"ThreeFAResponse","__typename":"ThreeFAResponse","success":true}}}"""
        ))
        val (url, check) = open(link(R.string.deeplink_concordia_webview), R.id.concordiaWebFragment, ConcordiaWebFragment()) { (it as ConcordiaWebViewModel).state }

        assertTrue(check, check.contains(StringLookup.lookup(19121)))
        assertEquals("https://partner.example/page?t=1", url)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("CONCORDIA"))
    }
}

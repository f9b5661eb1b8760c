/*
 * The credit-card offers page as the app joins it: the offers deep link opens
 * creditCardOffersWebFragment of nav_web with the card number and URL parameters, and
 * CreditCardOffersWebFragment, shown, builds its Target (the card number as cardNo, the parameters
 * as urlParams, its other names under their own) and asks the view model's LegacySsoUrlUseCase
 * repository (cordovaModule's) for the SSO URL: CountrySSORepositoryImpl's SsoTokenQuery (GraphQL,
 * answered by a MockWebServer on loopback). The answer is a token answer, which carries no address
 * (SSOApi maps it so); the page reaches its success state: the loading view goes, the web view shows
 * and no error sheet appears. The answer's field names are the neutral tokens of the query's hidden names.
 */
package com.sc.feature_webview.ui.creditCard

import android.app.Application
import android.net.Uri
import android.view.View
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
import com.sc.showFragment
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Headers.Companion.headersOf
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class CreditCardOffersPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theOffersLinkSendsTheCardAndParametersInTheSsoTarget() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        val link = app.getString(R.string.deeplink_credit_card_offers)
            .replace("{creditCardNumber}", "4111222233334444").replace("{urlParams}", "promo7")
        host.navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build())
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.creditCardOffersWebFragment, entry.destination.id)

        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"s10650":{"s10662":"SsoToken","s10663":"offers","s10664":"a2","s10665":"r2"}}}"""
            )
        )
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<BaseGraphQLApi> { server.graphQLApi() }
        })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val fragment = CreditCardOffersWebFragment().apply { arguments = entry.arguments }
        showFragment(fragment)
        var polls = 0
        while (fragment.loadingView.visibility == View.VISIBLE && polls++ < 200) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(View.GONE, fragment.loadingView.visibility)
        assertEquals(View.VISIBLE, fragment.bridgeWebView.visibility)
        assertNotEquals(View.VISIBLE, fragment.composeView.visibility)
        val body = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(body, body.contains("\"s28312\":\"4111222233334444\""))
        assertTrue(body, body.contains("\"s28321\":\"promo7\""))
    }
}

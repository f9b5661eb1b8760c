/*
 * Applying for a product online as the app opens its pages: the product page's RTOB link
 * (RtobDeeplink, as CyroRiaRouterImpl builds it) opens rtobWebViewFragment of nav_web, and the web
 * router's onboarding route (RtobOnboardingRoute) opens rtobOnboardingWebViewFragment; each page,
 * opened with a signed-in session, decodes the Base64 address it is given and asks to load it. The
 * white-list (hidden strings) then decides what loads, so the test reads the address it is asked.
 */
package com.sc.feature_webview.ui.rtobweb

import android.app.Application
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.deeplink5.RtobDeeplink
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import checker.UrlChecker
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
import com.sc.showFragment
import okhttp3.Headers.Companion.headersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import webroute.RtobOnboardingRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtobPagesTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The address the page of [link] (landing on [destination]) asks to load. */
    private fun asked(link: NavDeepLinkRequest, destination: Int, page: Fragment): List<String> {
        val asked = mutableListOf<String>()
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<UrlChecker> { stub { name, args -> if (name == "isInWhiteList") asked.add(args[0] as String).let { false } else null } }
        })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(link)
        val entry = host.currentBackStackEntry!!
        assertEquals(destination, entry.destination.id)

        showFragment(page.apply { arguments = entry.arguments })
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (asked.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        return asked
    }

    private fun encoded(url: String) = Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP)

    @Test
    fun theRtobPageLoadsTheAddressItsLinkCarries() {
        val link = RtobDeeplink(encoded("https://rtob.example/apply?p=1")).toRequest(app)

        assertEquals(listOf("https://rtob.example/apply?p=1"), asked(link, R.id.rtobWebViewFragment, RtobWebFragment()))
    }

    @Test
    fun theOnboardingPageLoadsTheAddressItsRouteCarries() {
        val link = RtobOnboardingRoute(encoded("https://rtob.example/onboard")).toRequest(app)

        assertEquals(listOf("https://rtob.example/onboard"), asked(link, R.id.rtobOnboardingWebViewFragment, RtobOnboardingWebFragment()))
    }
}

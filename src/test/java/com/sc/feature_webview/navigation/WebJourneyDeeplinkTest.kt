/*
 * The web journeys' deep links as the routers build them (app/deeplink5, webroute) land on the
 * destinations of nav_web and nav_country_webview that HKWebviewInitializer and WebviewInitializer
 * add to the app's graph, with the arguments that each screen's Args class reads.
 */
package com.sc.feature_webview.navigation

import android.app.Application
import android.util.Base64
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import app.deeplink5.NpsDeeplink
import app.deeplink5.PelviTorDeeplink
import app.pelvitor.StacyWebFragmentArgs
import app.deeplink5.RequestDebitCardDeeplink
import app.deeplink5.RtobSsoDeeplink
import app.deeplink5.ServiceWebviewDeeplink
import com.sc.feature_webview.R
import debitcard.args.DebitCardWebFragmentArgs
import io.ktor.http.encodeURLParameter
import npsargs.NpsCordovaArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.web.ServiceWebFragmentArgs
import web.args.OnboardingWebFragmentArgs
import web.args.SsoWebFragmentArgs
import webroute.RtobOnboardingRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebJourneyDeeplinkTest {

    /** Stands for FragmentNavigator: records the destination without creating the screen. */
    @Navigator.Name("fragment")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun controller(): NavController {
        val nav = NavController(context)
        nav.navigatorProvider.addNavigator(ScreenNavigator())
        val graph = nav.navInflater.inflate(R.navigation.nav_web)
        graph.addDestination(nav.navInflater.inflate(R.navigation.nav_country_webview))
        nav.graph = graph
        return nav
    }

    @Test
    fun rtobSsoJourneyOpensWithItsEncodedUrl() {
        val nav = controller()
        // As WebViewRouterImpl.goToRtobSsoWebView encodes it.
        val encoded = Base64.encodeToString("https://rtob.example/apply".toByteArray(), Base64.NO_WRAP)

        nav.navigate(RtobSsoDeeplink(encoded).toRequest(context))

        assertEquals(R.id.rtobSsoWebViewFragment, nav.currentDestination!!.id)
        assertEquals(encoded, SsoWebFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).url)
    }

    @Test
    fun npsSurveyReadsTheEventAndCountryAsItsUrlAndParameter() {
        val nav = controller()

        nav.navigate(NpsDeeplink("evt-1", "HK").toRequest(context))

        assertEquals(R.id.npsWebViewFragment, nav.currentDestination!!.id)
        val args = NpsCordovaArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("evt-1", args.url)
        assertEquals("HK", args.parameter)
    }

    @Test
    fun serviceHubOfTheCountryGraphGetsItsRedirectId() {
        val nav = controller()

        nav.navigate(ServiceWebviewDeeplink("R42").toRequest(context))

        assertEquals(R.id.ServiceWebFragment, nav.currentDestination!!.id)
        assertEquals("R42", ServiceWebFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).redirId)
    }

    @Test
    fun rtobOnboardingOpensTheOnboardingPageWithItsEncodedUrl() {
        val nav = controller()
        // As HKWebViewRouterImpl.goToRtobOnboardingFragment encodes and builds it.
        val encoded = Base64.encodeToString("https://rtob.example/onboard".toByteArray(), Base64.NO_WRAP)

        nav.navigate(RtobOnboardingRoute(encoded).buildUri(context))

        assertEquals(R.id.rtobOnboardingWebViewFragment, nav.currentDestination!!.id)
        val url = OnboardingWebFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).url
        assertEquals("https://rtob.example/onboard", String(Base64.decode(url, Base64.NO_WRAP)))
    }

    @Test
    fun requestingADebitCardOpensItsPageWithTheTemplateAndAccount() {
        val nav = controller()
        // As CasaAccountItem's quick action builds it: the page link is percent-encoded.
        val template = "https://cards.example/request?acct={acct}&lang={lang}"

        nav.navigate(RequestDebitCardDeeplink(template.encodeURLParameter(false), "0123456789").toRequest(context))

        assertEquals(R.id.requestDebitCardWebFragment, nav.currentDestination!!.id)
        val args = DebitCardWebFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(template, args.urlTemplate)
        assertEquals("0123456789", args.accountNumber)
    }

    @Test
    fun theVirtualAssistantOpensItsPageWithTheEncodedAddress() {
        val nav = controller()

        // As HKWebViewRouterImpl.goToStacyInAppBrowser builds it.
        nav.navigate(PelviTorDeeplink("https://stacy.example/chat?lang=en", false).buildUri(context))

        assertEquals(R.id.stacyWebViewFragment, nav.currentDestination!!.id)
        val args = StacyWebFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("https://stacy.example/chat?lang=en", String(Base64.decode(args.url, Base64.NO_WRAP)))
        assertEquals(false, args.isPelviTorUrl)
    }
}

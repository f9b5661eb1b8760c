/*
 * A web-based NPS survey as the app opens it: the NPS deep link opens npsWebViewFragment
 * of nav_web, and NpsCordovaFragment fills the configured survey address (the primary URL's npsUrl)
 * with the link's event and country (in place of hidden strings 19800 and 19803) and asks to load
 * it. The white-list (hidden strings) then decides what loads, so the test reads the address it is
 * asked.
 */
package com.sc.feature_webview.ui.npsweb

import android.app.Application
import androidx.navigation.NavHostController
import app.deeplink5.NpsDeeplink
import app.localization.AppConfig2
import checker.UrlChecker
import com.sc.core_config.domain.entities.URL
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
import com.sc.showFragment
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NpsSurveyPageTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSurveyOpensTheConfiguredAddressForTheEventAndCountry() {
        val asked = mutableListOf<String>()
        startManifestKoin(app, module {
            single<AppConfig2> {
                stub { name, _ -> if (name == "getPrimaryUrl") URL(npsUrl = "https://nps.example/survey?e=s19800&c=s19803") else null }
            }
            single<UrlChecker> { stub { name, args -> if (name == "isInWhiteList") asked.add(args[0] as String).let { false } else null } }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(NpsDeeplink("evt-1", "HK").toRequest(app))
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.npsWebViewFragment, entry.destination.id)

        showFragment(NpsCordovaFragment().apply { arguments = entry.arguments })
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("https://nps.example/survey?e=evt-1&c=HK"), asked)
    }
}

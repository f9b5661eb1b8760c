/*
 * Requesting a debit card as the app joins it: the account's RequestDebitCardDeeplink
 * opens requestDebitCardWebFragment of nav_web; once signed in, the page fills the template's
 * placeholders (hidden strings 37608, 37612, 37613 between 37614 and 37615) with the account number,
 * the language code for the configured version name and the session path, and asks to load the
 * address. The white-list (hidden strings) then decides what loads, so the test reads the address
 * it is asked.
 */
package com.sc.feature_webview.ui.requestdebitcardweb

import android.app.Application
import androidx.navigation.NavHostController
import app.deeplink5.RequestDebitCardDeeplink
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import checker.UrlChecker
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.R
import com.sc.showFragment
import java.net.URLEncoder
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestDebitCardWebTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theAccountLanguageAndSessionAreFilledIntoThePageAddress() {
        val asked = mutableListOf<String>()
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub { name, _ -> if (name == "getVersionName") "en" else null } }
            single<UrlChecker> { stub { name, args -> if (name == "isInWhiteList") asked.add(args[0] as String).let { false } else null } }
        })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val template = "https://cards.example/request?acct=s37614s37608s37615&lang=s37614s37612s37615&p=s37614s37613s37615"
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        // As CasaAccountItem's quick action builds it: the page link is percent-encoded.
        host.navigate(RequestDebitCardDeeplink(URLEncoder.encode(template, "UTF-8"), "0123456789").toRequest(app))
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.requestDebitCardWebFragment, entry.destination.id)

        showFragment(RequestDebitCardWebFragment().apply { arguments = entry.arguments })
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (asked.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }

        assertEquals(listOf("https://cards.example/request?acct=0123456789&lang=s37610&p=a1"), asked)
    }
}

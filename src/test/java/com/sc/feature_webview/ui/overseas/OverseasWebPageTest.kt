/*
 * Overseas-account services as the app joins them: the overseas web view deep link
 * (OverseasWebviewDeeplink, the page address Base64-encoded) opens overseasWebFragment of nav_web,
 * and OverseasWebFragment, given that entry's arguments, hands its view model the decoded address
 * as the SSO URL to load once the session is signed in (the manifest's modules in Koin; the session
 * started as the login path starts it: CSL tokens to the auth manager, then the session manager's
 * onLogin). The configuration service stands apart (its HTTP client stops on the hidden
 * certificate pins). The web view itself then gets the Cordova fallback page, not the address:
 * CordovaBaseFragment.loadUrl lets through only white-listed addresses, and the white-list's tags
 * and entries are hidden strings (README).
 */
package com.sc.feature_webview.ui.overseas

import android.app.Application
import androidx.navigation.NavHostController
import app.deeplink5.OverseasWebviewDeeplink
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import com.sc.feature_webview.common.SSOUrlState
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
import overseas.OverseasViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverseasWebPageTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theDeepLinkedAddressIsOpenedOnceSignedIn() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }
        host.navigate(OverseasWebviewDeeplink("https://example.invalid/overseas?acct=1&x=y").toRequest(app))
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.overseasWebFragment, entry.destination.id)

        val koin = startManifestKoin(app, module { single<AppConfig2> { stub() } })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val fragment = OverseasWebFragment().apply { arguments = entry.arguments }
        showFragment(fragment)

        ShadowLooper.idleMainLooper()

        val viewModel = OverseasWebFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as OverseasViewModel }
        val result = viewModel.ssoUrlResult.value as SSOUrlState.Success
        assertEquals("https://example.invalid/overseas?acct=1&x=y", result.entity.ssoUrl)
    }
}

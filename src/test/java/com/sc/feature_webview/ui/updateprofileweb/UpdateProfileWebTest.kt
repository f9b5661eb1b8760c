/*
 * Updating personal details as the app joins it: UpdateProfileWebFragment, once signed in,
 * asks its view model (the webview module's definition) for the SSO address of the target that
 * the session's accountKind picks, and the view model asks the SSO repository (CountrySSOApi's
 * SsoTokenQuery, answered here by a MockWebServer on loopback). A new SessionResult has recorded no
 * success, so the Failure target (hidden strings 38824/38825) is the one sent; a GraphQL error
 * reaches the screen as SSOUrlState.Error and the screen goes back.
 */
package com.sc.feature_webview.ui.updateprofileweb

import android.app.Application
import app.cip.SsoRepository
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import com.sc.core_network.csl.CountrySSOApi
import com.sc.core_network.graphQLApi
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_webview.R
import com.sc.feature_melvavo.stub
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
class UpdateProfileWebTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theFailureTargetIsRequestedAndAnErrorTakesTheScreenBack() {
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SsoRepository> { CountrySSOApi(server.graphQLApi()) }
        })
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        val fragment = UpdateProfileWebFragment()
        showFragment(fragment)
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
            navigate(R.id.overseasWebFragment)
        }
        Navigation.setViewNavController(fragment.requireView(), host)
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"errors":[{"message":"Service down","extensions":{"code":"GQL-XX-999"}}],"data":null}""")
        )
        val viewModel = UpdateProfileWebFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as UpdateProfileWebViewModel }

        var state: SSOUrlState? = null
        repeat(200) {
            ShadowLooper.idleMainLooper()
            state = viewModel.state.value
            if (state is SSOUrlState.Error) return@repeat
            Thread.sleep(50)
        }
        assertTrue(state.toString(), state is SSOUrlState.Error)
        assertEquals(R.id.cordovaWebViewFragment, host.currentDestination?.id)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("s38824") && body.contains("s38825"))
    }
}

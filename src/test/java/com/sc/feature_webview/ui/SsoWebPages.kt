/*
 * What the SSO web-page job tests share: the page's nav_web deep link opened on a back-stack-only
 * host, the manifest's modules in Koin with the SSO answer (its label the given URL) on a loopback
 * GraphQL server, the session started as the login path starts it, and the page shown with the
 * link's arguments; it gives the URL the page's CommonSSOViewModel reaches and the body of the SSO
 * request that was sent. The answer's field names are the neutral tokens of the query's hidden
 * names.
 */
package com.sc.feature_webview.ui

import android.app.Application
import android.net.Uri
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
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import com.sc.feature_webview.ui.commonssoweb.CommonSSOViewModel
import com.sc.feature_webview.ui.commonssoweb.SsoState
import com.sc.showFragment
import okhttp3.Headers.Companion.headersOf
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.koin.dsl.module
import org.robolectric.shadows.ShadowLooper

internal class OpenedSsoPage(val ssoUrl: String?, val requestBody: String)

internal fun openSsoPage(
    app: Application,
    server: MockWebServer,
    link: Uri,
    destination: Int,
    answeredUrl: String,
    page: () -> CommonSSOFragment
): OpenedSsoPage {
    val host = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        graph = navInflater.inflate(R.navigation.nav_web)
    }
    host.navigate(NavDeepLinkRequest.Builder.fromUri(link).build())
    val entry = host.currentBackStackEntry!!
    assertEquals(destination, entry.destination.id)

    server.enqueue(
        MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s45358":{"s45389":"SsoApplication","s45390":"sso-key","s45391":"$answeredUrl","s45392":"refresh-1"}}}"""
        )
    )
    val koin = startManifestKoin(
        app,
        module {
            single<AppConfig2> { stub() }
            single<BaseGraphQLApi> { server.graphQLApi() }
        }
    )
    koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
    koin.get<SessionManager>().onLogin()
    ShadowLooper.idleMainLooper()

    val fragment = page().apply { arguments = entry.arguments }
    showFragment(fragment)

    val viewModel = CommonSSOFragment::class.java.getDeclaredField("viewModel\$delegate")
        .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as CommonSSOViewModel }
    var state = viewModel.state.value
    repeat(200) {
        if (state is SsoState.UrlReady) return@repeat
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        state = viewModel.state.value
    }
    return OpenedSsoPage((state as? SsoState.UrlReady)?.entity?.ssoUrl, server.takeRequest().body.readUtf8())
}

/*
 * A common web page as the app joins it: the common web view deep link (as
 * DeeplinkDispatcherImpl builds it for an expanded short link) opens commonWebViewFragment of
 * nav_web, and CommonWebViewFragment, given that entry's arguments as the fragment navigator gives
 * them, loads the link's page in its composed screen's web view (the manifest's modules in Koin).
 */
package com.sc.feature_webview.ui.commonweb

import android.app.Application
import androidx.navigation.NavHostController
import app.deeplink5.CommonWebviewDeeplink
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_webview.R
import com.sc.showFragment
import com.sc.shownWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonWebPageTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theDeepLinkedPageLoadsInTheCommonWebView() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_web)
        }

        host.navigate(CommonWebviewDeeplink("https://example.invalid/help?topic=cards").toRequest(app))
        val entry = host.currentBackStackEntry!!
        assertEquals(R.id.commonWebViewFragment, entry.destination.id)

        startManifestKoin(app)
        val fragment = CommonWebViewFragment().apply { arguments = entry.arguments }
        showFragment(fragment)

        assertEquals("https://example.invalid/help?topic=cards", shadowOf(shownWebView(fragment.requireView())).lastLoadedUrl)
    }
}

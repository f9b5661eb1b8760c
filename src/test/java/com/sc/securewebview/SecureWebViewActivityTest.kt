/*
 * Opening a secure in-app web journey: SecureWebViewActivity hands its extras to
 * SecureWebViewFragment, which reads the page's URL and title bar under its keys (hidden strings
 * 5294, 5295), and SecureWebView loads the page once the app's white list (feature_webview's
 * UrlCheckerImpl) holds it; any other page gets the view's fallback page (hidden string 0xAB90).
 * The list's entries are hidden strings, so no page is held. The Koin definitions are the
 * manifest's Initializers' (SecureWebviewInitializer's module).
 */
package com.sc.securewebview

import android.app.Application
import android.content.Intent
import android.view.View
import com.sc.core_starter.startManifestKoin
import crypto.StringLookup
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecureWebViewActivityTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        startManifestKoin(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun open(url: String): SecureWebView {
        val intent = Intent(RuntimeEnvironment.getApplication(), SecureWebViewActivity::class.java)
            .putExtra(StringLookup.lookup(5294), url)
            .putExtra(StringLookup.lookup(5295), true)
        val activity = Robolectric.buildActivity(SecureWebViewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.secure_webview_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SecureWebViewFragment
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.webbar)!!.visibility)
        return fragment.webView
    }

    @Test
    fun aPageTheWhiteListDoesNotHoldIsReplacedByTheFallbackPage() {
        val webView = open(server.url("/journey/photo").toString())
        assertEquals(StringLookup.lookup(0xAB90), shadowOf(webView).lastLoadedUrl)
    }
}

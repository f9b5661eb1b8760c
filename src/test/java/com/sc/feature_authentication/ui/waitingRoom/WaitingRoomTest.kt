/*
 * The waiting room as the app joins it: WaitingRoomFragment (nav_authentication) gets its view
 * model from the manifest's modules, and, when the configured title (the queue page's address)
 * is set, fetches that page (a MockWebServer on loopback); its composed screen shows the heading
 * of the page's queue element as its title and the first paragraph in its web view; a page
 * without them leaves the translated defaults. The
 * element id and tag names are hidden strings, so the page uses their tokens ("s<id>").
 */
package com.sc.feature_authentication.ui.waitingRoom

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.URL
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.layOut
import com.sc.showFragment
import com.sc.shownWebView
import com.sc.shownTexts
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaitingRoomTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val queuePage = URL(titleEn = server.url("/queue").toString())
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getVersionName" -> "en"
                        "getPrimaryUrl" -> queuePage
                        else -> null
                    }
                }
            }
            // The manifest's Translator needs the common config entry, whose path is hidden.
            single<Translator> { stub { name, args -> if (name == "get") "default ${args[0]}" else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun openWaitingRoom(page: String): WaitingRoomFragment {
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody(page))
        val fragment = WaitingRoomFragment()
        showFragment(fragment)
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.viewModel.uiState.value !is WaitingRoomState.Content && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        layOut(fragment)
        return fragment
    }

    private fun WaitingRoomFragment.content() = (viewModel.uiState.value as WaitingRoomState.Content).data

    @Test
    fun theQueuePagesHeadingAndFirstParagraphAreShown() {
        val fragment = openWaitingRoom(
            """<html><body><div id="s37729"><s19896>Many customers are signing in</s19896>""" +
                """<s19897>You will be let in shortly</s19897><s19897>Thank you</s19897></div></body></html>"""
        )
        val content = fragment.content()

        assertEquals("/queue", server.takeRequest().path)
        assertEquals("Many customers are signing in", content.title)
        // The paragraph's own markup, as jsoup writes it out.
        assertEquals("You will be let in shortly", Jsoup.parse(content.message).text())
        assertTrue(content.message, content.message.trim().startsWith("<s19897>"))
        // The composed screen: the heading as the sheet's title, the button to sign in again, and
        // the paragraph in the web view.
        val texts = shownTexts(fragment.requireView())
        assertTrue(texts.toString(), "Many customers are signing in" in texts)
        assertTrue(texts.toString(), "s47451" in texts)
        val page = shadowOf(shownWebView(fragment.requireView())).lastLoadDataWithBaseURL?.data
        assertTrue(page, page!!.contains(content.message))
        assertFalse(page, page.contains("Thank you"))
    }

    @Test
    fun aPageWithoutTheQueueElementKeepsTheDefaultTexts() {
        val fragment = openWaitingRoom("<html><body><p>Maintenance</p></body></html>")
        val content = fragment.content()

        assertEquals("default s19894", content.title)
        assertEquals("default s19895", content.message)
        val texts = shownTexts(fragment.requireView())
        assertTrue(texts.toString(), "default s19894" in texts)
        assertTrue(shadowOf(shownWebView(fragment.requireView())).lastLoadDataWithBaseURL.data.contains("default s19895"))
    }

    @Test
    fun aQueueElementWithoutAHeadingStillShowsItsParagraph() {
        val fragment = openWaitingRoom(
            """<html><body><div id="s37729"><s19897>You will be let in shortly</s19897></div></body></html>"""
        )
        val content = fragment.content()

        assertEquals("default s19894", content.title)
        assertEquals("You will be let in shortly", Jsoup.parse(content.message).text())
    }

    @Test
    fun aLinkThatNoInstalledAppOpensLeavesTheWaitingRoomShown() {
        val fragment = openWaitingRoom(
            """<html><body><div id="s37729"><s19897><a href="https://example.com/help">Help</a></s19897></div></body></html>"""
        )
        val webView = shownWebView(fragment.requireView())!!
        // Nothing on the device handles the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val tap = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://example.com/help")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap))
    }
}

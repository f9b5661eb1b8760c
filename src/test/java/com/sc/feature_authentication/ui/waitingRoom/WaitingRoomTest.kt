/*
 * The waiting room as the app joins it: WaitingRoomFragment (nav_authentication) gets its view
 * model from the manifest's modules, and, when the configured title (the queue page's address)
 * is set, fetches that page (a MockWebServer on loopback) and shows the heading and the first
 * paragraph of the page's queue element; a page without them leaves the translated defaults. The
 * element id and tag names are hidden strings, so the page uses their tokens ("s<id>").
 */
package com.sc.feature_authentication.ui.waitingRoom

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.localization.AppConfig2
import app.waitingroom.WaitingRoomContent
import com.sc.core_config.domain.entities.URL
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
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

    private fun openWaitingRoom(page: String): WaitingRoomContent {
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody(page))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WaitingRoomFragment()
        // Added without a container: the fragment's onCreate decides what to fetch; its Compose screen
        // is not composed (ProtonComposeTheme needs a Material theme, and Theme.App is AppCompat).
        activity.supportFragmentManager.beginTransaction().add(fragment, "waitingRoom").commitNow()
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.viewModel.uiState.value !is WaitingRoomState.Content && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return (fragment.viewModel.uiState.value as WaitingRoomState.Content).data
    }

    @Test
    fun theQueuePagesHeadingAndFirstParagraphAreShown() {
        val content = openWaitingRoom(
            """<html><body><div id="s37729"><s19896>Many customers are signing in</s19896>""" +
                """<s19897>You will be let in shortly</s19897><s19897>Thank you</s19897></div></body></html>"""
        )

        assertEquals("/queue", server.takeRequest().path)
        assertEquals("Many customers are signing in", content.title)
        // The paragraph's own markup, as jsoup writes it out.
        assertEquals("You will be let in shortly", Jsoup.parse(content.message).text())
        assertTrue(content.message, content.message.trim().startsWith("<s19897>"))
    }

    @Test
    fun aPageWithoutTheQueueElementKeepsTheDefaultTexts() {
        val content = openWaitingRoom("<html><body><p>Maintenance</p></body></html>")

        assertEquals("default s19894", content.title)
        assertEquals("default s19895", content.message)
    }
}

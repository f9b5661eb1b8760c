/*
 * Terms and conditions as TnCWebviewDialogFragment shows them, with tncModule's bindings: the view
 * model fetches the terms page (a MockWebServer on loopback) and shows only the division the
 * caller names, with the page's head; the PDF button hands the file's URL to
 * PdfDownloader, which queues it with DownloadManager under the URL's last path segment. The
 * dialog's key listener (TnCWebviewKeyListener) closes it on the released back key.
 */
package com.sc.retail.tnc.ui

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.config5.CommonConfigProvider
import app.dialogs.DialogManager
import app.dialogs.DialogManagerImpl
import app.i18n.Translator
import com.sc.feature_melvavo.stub
import com.sc.retail.tnc.di.tncModule
import java.io.File
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pdf.download.PdfDownloader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TnCWebviewDialogTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startKoin {
            modules(tncModule, module {
                single<DialogManager> { DialogManagerImpl() }
                single<Translator> { stub() }
                single<CommonConfigProvider> { stub() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun viewModel(): TnCWebviewDialogViewModel = GlobalContext.get().get()

    @Test
    fun termsAreShownFromTheDivisionTheCallerNames() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/html").setBody(
                "<html><head><title>T</title></head><body>" +
                    "<div id=\"tnc\"><p>Terms of the account</p></div><div id=\"promo\">Offer</div></body></html>"
            )
        )
        val model = viewModel()

        runBlocking { model.handleUrlContentWithDivId(false, server.url("/tnc.html").toString(), "tnc") }
        ShadowLooper.idleMainLooper()

        val html = (model.state.value as WebviewState.Success).html
        assertTrue(html, html.contains("<p>Terms of the account</p>"))
        assertFalse(html, html.contains("Offer"))
    }

    @Test
    fun aTermsPageWithoutTheNamedDivisionIsAFailure() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/html").setBody(
                "<html><head><title>T</title></head><body><div id=\"promo\">Offer</div></body></html>"
            )
        )
        val model = viewModel()

        runBlocking { model.handleUrlContentWithDivId(false, server.url("/tnc.html").toString(), "tnc") }
        ShadowLooper.idleMainLooper()

        assertEquals(WebviewState.Failure, model.state.value)
    }

    @Test
    fun thePdfIsQueuedForDownloadUnderItsFileName() {
        val context = RuntimeEnvironment.getApplication()
        val url = "https://bank.example/docs/terms.pdf"

        // As the fragment's PDF button calls it.
        GlobalContext.get().get<PdfDownloader>().download(context, url, File(url).name) { }

        val manager = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = (0L..5L).mapNotNull { manager.getRequest(it) }.single()
        assertEquals(url, shadowOf(request).uri.toString())
        assertEquals("terms.pdf", shadowOf(request).title.toString())
    }

    @Test
    fun theReleasedBackKeyClosesTheTerms() {
        var closed = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TnCWebviewDialogFragment(filePath = "file:///android_asset/tnc.html", onCloseCallback = { closed++ })
        // Created only: its view loads ui_resources' slide_up animation, which res/ cannot hold
        // under the tree's id (0x7f010063: aapt keeps type 1 for attributes).
        activity.supportFragmentManager.beginTransaction().add(fragment, "tnc")
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()

        val dialog = fragment.onCreateDialog(null)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(0, closed)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        assertEquals(1, closed)
    }
}

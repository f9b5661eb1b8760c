/*
 * Declining to sign a PDF the consultant sent: PdfSignPresenter, built as its @Inject
 * constructor asks, from customer video's core component as the launcher builds it (its interaction
 * config, chat component and FileUpload service; no screen of the tree takes the presenter yet),
 * sends the file's RejectSigning request to the FileUpload service (a MockWebServer on loopback)
 * and tells the signing screen that the PDF was rejected.
 */
package com.zennotor.vcc.business.pdfsigning

import com.di.startPelvitorCore
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.business.pdfsigning.contracts.PdfSignView
import com.zennotor.vcc.shared.communication.service.IFileUploadService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PdfSignPresenterTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun decliningSendsTheRejectionAndTheScreenHearsIt() {
        startPelvitorCore(server)
        server.enqueue(MockResponse().setBody("{}"))
        val core = InjectionCoreContext.getCoreComponent()
        // The component builds the FileUpload service for its other users; the presenter takes that one.
        @Suppress("UNCHECKED_CAST")
        val uploads = (core.javaClass.getDeclaredField("iFileUploadServiceProvider")
            .apply { isAccessible = true }.get(core) as Provider<IFileUploadService>).get()
        val rejected = CountDownLatch(1)
        val presenter = PdfSignPresenter(core.interactionConfig(), uploads, core.chatComponent())
        presenter.attach(object : PdfSignView {
            override fun onPdfUploadStarted() {}
            override fun onPdfUploadProgressUpdate(progress: Int) {}
            override fun onPdfUploadFinished() {}
            override fun onPdfRejected() = rejected.countDown()
            override fun onError(message: String) {}
        })

        presenter.declinePdfSign("file-7")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/Services/RestApiService.svc/execute/FileUpload/RejectSigning", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("file-7"))
        assertTrue(rejected.await(5, TimeUnit.SECONDS))
    }
}

/*
 * The user denies the storage permission asked for before a PDF preview: the page gets a failure.
 */
package com.sc.feature_webview.jshandler.pdf_viewer

import android.app.Application
import bridge.contract.BridgeResult
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfViewerHandlerTest {

    @Test
    fun aDeniedStoragePermissionIsAnsweredWithAFailure() {
        val answers = mutableListOf<String>()
        val handler = PdfViewerHandler(stub<BridgeInterface>())
        handler.callback = object : CallBackFunction {
            override fun success(responseData: Any?) { answers.add("success") }
            override fun failed(responseData: Any?) { answers.add("failed") }
        }

        handler.onRequestPermissionsResult(BridgeResult(null, PdfViewerHandler.WRITE_STORAGE, mapOf("storage" to false)))

        assertEquals(listOf("failed"), answers)
    }
}

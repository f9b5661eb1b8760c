/*
 * A picked image that cannot be decoded: the page gets one failure for the request. A path
 * extra on the result is deleted only when it names a file in the handler's photo directory.
 */
package com.sc.feature_webview.jshandler.camera

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import eqwhbtf.an_2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraHandlerTest {

    @Test
    fun anImageThatCannotBeDecodedIsAnsweredWithOneFailure() {
        val app = RuntimeEnvironment.getApplication()
        val answers = mutableListOf<String>()
        val handler = CameraHandler(stub<BridgeInterface> { name, _ -> if (name == "getContext") app else null })
        handler.callback = object : CallBackFunction {
            override fun success(responseData: Any?) { answers.add("success") }
            override fun failed(responseData: Any?) { answers.add("failed") }
        }

        handler.processPickedImage(0, Intent().setData(Uri.fromFile(File(app.cacheDir, "missing.jpg"))))

        assertEquals(listOf("failed"), answers)
    }

    @Test
    fun aPathExtraOutsideThePhotoDirectoryIsNotDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val handler = CameraHandler(stub<BridgeInterface> { name, _ -> if (name == "getContext") app else null })
        handler.callback = object : CallBackFunction {
            override fun success(responseData: Any?) {}
            override fun failed(responseData: Any?) {}
        }
        handler.maxWidth = -1; handler.maxHeight = -1; handler.quality = 100; handler.passThroughRaw = true
        val kept = File(app.filesDir, "notes.txt").apply { writeText("kept") }

        handler.processPickedImage(1, Intent().setData(Uri.fromFile(File(app.cacheDir, "picked.jpg")))
            .putExtra(an_2.a(11867), kept.path))

        assertTrue(kept.exists())
    }
}

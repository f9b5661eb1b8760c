/*
 * Runs on the bridge thread pool: hands a picked image's result intent to
 * CameraHandler.processPickedImage with the request type it was picked for.
 */
package uripath

import android.content.Intent
import com.sc.feature_webview.jshandler.camera.CameraHandler
import kotlin.jvm.internal.Ref

class PickedImageTask(
    private val handler: CameraHandler,
    private val requestType: Ref.IntRef,
    private val data: Intent
) : Runnable {
    override fun run() {
        handler.processPickedImage(requestType.element, data)
    }
}

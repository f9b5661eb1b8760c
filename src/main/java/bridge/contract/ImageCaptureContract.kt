/*
 * Launches the camera to write a photo to a caller-supplied Uri and returns the result tagged with
 * the stored request's handler and code.
 */
package bridge.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class ImageCaptureContract : ActivityResultContract<BridgeRequest<Uri>, BridgeResult<ActivityResult>>() {

    private var request: BridgeRequest<Uri>? = null

    /**
     * Output uri handed to the camera; it is set as the data of the result intent.
     */
    private lateinit var srcUri: Uri

    override fun createIntent(context: Context, input: BridgeRequest<Uri>): Intent {
        request = input
        // srcUri is set together with request, so whenever request is non-null parseResult can
        // read it without the lateinit failing.
        srcUri = input.input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input.input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): BridgeResult<ActivityResult> {
        return if (request != null) {
            // A null intent is replaced by an empty one, so the handler always gets the output Uri
            // as data; a cancelled capture with no intent still carries it.
            val resultIntent = (intent ?: Intent()).setData(srcUri)
            BridgeResult(
                request?.handler,
                request!!.requestCode,
                ActivityResult(resultCode, resultIntent)
            )
        } else BridgeResult(null, -1, ActivityResult(resultCode, intent))
    }

}

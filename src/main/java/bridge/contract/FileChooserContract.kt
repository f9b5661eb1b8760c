/*
 * Launches a caller-built file chooser Intent and tags its ActivityResult with the request's
 * handler and code; createIntent records the request and reads a source path and output Uri from
 * the Intent's extras before parseResult runs.
 */
package bridge.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class FileChooserContract : ActivityResultContract<BridgeRequest<Intent>, BridgeResult<ActivityResult>>() {
    private lateinit var request: BridgeRequest<Intent>

    private var srcUri: Uri? = null
    private var srcPath: String? = ""

    override fun createIntent(context: Context, input: BridgeRequest<Intent>): Intent {
        request = input
        // Both extras are optional: a missing keySrcPath leaves srcPath null and a missing output
        // leaves srcUri null.
        srcPath = input.input.extras?.getString("keySrcPath")
        srcUri = input.input.extras?.getString("output")?.let { Uri.parse(it) }
        return input.input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): BridgeResult<ActivityResult> {
        // The lateinit check means a parseResult before any createIntent gives a null handler and
        // -1 instead of throwing.
        return if (::request.isInitialized) {
            var resultIntent = intent ?: Intent()
            srcUri?.let { resultIntent.setData(it) }
            srcPath?.let {
                resultIntent.putExtra("keySrcPath", it)
            }
            BridgeResult(request.handler, request.requestCode, ActivityResult(resultCode, resultIntent))
        } else BridgeResult(null, -1, ActivityResult(resultCode, intent))
    }
}

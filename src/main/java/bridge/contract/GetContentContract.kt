/*
 * Opens the system content picker for a MIME type and tags the result with the stored request's
 * handler and code, or null and -1 when createIntent has not run on this instance.
 */
package bridge.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class GetContentContract : ActivityResultContract<BridgeRequest<String>, BridgeResult<ActivityResult>>() {

    private var request: BridgeRequest<String>? = null

    override fun createIntent(context: Context, input: BridgeRequest<String>): Intent {
        request = input
        // CATEGORY_OPENABLE limits choices to content that can be opened as a stream.
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): BridgeResult<ActivityResult> {
        return if (request != null) {
            BridgeResult(request?.handler, request!!.requestCode, ActivityResult(resultCode, intent))
        } else BridgeResult(null, -1, ActivityResult(resultCode, intent))
    }

}

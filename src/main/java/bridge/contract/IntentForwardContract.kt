/*
 * Launches a caller-built Intent unchanged and tags its ActivityResult with the BridgeRequest's
 * handler and request code, which createIntent stores for parseResult to read.
 */
package bridge.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentForwardContract : ActivityResultContract<BridgeRequest<Intent>, BridgeResult<ActivityResult>>() {
    private var request: BridgeRequest<Intent>? = null

    override fun createIntent(context: Context, input: BridgeRequest<Intent>): Intent {
        request = input
        return input.input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): BridgeResult<ActivityResult> {
        // With no stored request, the result keeps its code and data but has a null handler and
        // request code -1.
        return request?.let {
            BridgeResult(it.handler, it.requestCode, ActivityResult(resultCode, intent))
        } ?: BridgeResult(null, -1, ActivityResult(resultCode, intent))
    }
}

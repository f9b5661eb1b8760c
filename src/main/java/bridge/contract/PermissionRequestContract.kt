/*
 * Turns a BridgeRequest of permission names into the system request-permissions Intent and
 * converts the reply into a map from grant flag to permission name, tagged with the handler and
 * code that createIntent stored.
 */
package bridge.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.ACTION_REQUEST_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.EXTRA_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.EXTRA_PERMISSION_GRANT_RESULTS

class PermissionRequestContract : ActivityResultContract<BridgeRequest<Array<String>>, BridgeResult<Map<String, Boolean>>>() {
    private var request: BridgeRequest<Array<String>>? = null

    override fun createIntent(context: Context, input: BridgeRequest<Array<String>>): Intent {
        request = input
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input.input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): BridgeResult<Map<String, Boolean>> {
        // Without a stored request there is no code to report, so the result is a null handler, -1
        // and an empty map.
        val requestCode = request?.requestCode ?: return BridgeResult(null, -1, mapOf())
        // A reply that is not RESULT_OK or has no intent keeps the handler and code but gives an
        // empty map.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return BridgeResult(request?.handler, requestCode, mapOf())
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        return if (grantResults == null || permissions == null) BridgeResult(request?.handler, requestCode, mapOf()) else {
            // Names and grant results pair by index: each permission name maps to whether it was
            // granted.
            BridgeResult(request?.handler!!, requestCode, permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap())
        }
    }

}

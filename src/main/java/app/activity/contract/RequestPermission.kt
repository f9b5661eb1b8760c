/*
 * Requests a single runtime permission through the platform's multiple-permission request action
 * and reports the outcome as a Boolean. getSynchronousResult answers true at once when the
 * permission is already held. Otherwise createIntent wraps the one permission in an array, and
 * parseResult reads the grant results that come back with the reply.
 */
package app.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager

/**
 * An [ActivityResultContract] to request a permission.
 *
 * Input is string permission to request via [Manifest.permission] constants.
 * Output is a boolean indicating whether the permission was granted or not.
 */
class RequestPermission : ActivityResultContract<String, Boolean>() {
    /**
     * The input goes into a one-element array because the shared action and extra carry a list of
     * permissions.
     */
    override fun createIntent(
        context: Context,
        input: String,
    ) = Intent(
        ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS,
    ).putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))

    /**
     * Returns a synchronous result indicating whether or not the
     * permission has been already granted.
     */
    override fun getSynchronousResult(
        context: Context,
        input: String,
    ): SynchronousResult<Boolean>? =
        when {
            // Only an already granted permission yields an immediate answer; in any other state
            // this returns null and leaves the answer to parseResult.
            ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED ->
                SynchronousResult(true)

            else ->
                null
        }

    /**
     * Convert result obtained from [android.app.Activity.onActivityResult] to a [Boolean].
     *
     * @param resultCode as returned from [android.app.Activity.onActivityResult].
     * @param intent as returned from [android.app.Activity.onActivityResult].
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Boolean {
        // This is null when the reply Intent is null or lacks the grant-results extra.
        val grantResult =
            intent?.getIntArrayExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS,
            )

        // Any code other than RESULT_OK, or a missing array, counts as not granted.
        return if (grantResult == null || resultCode != Activity.RESULT_OK) {
            false
        } else {
            // With one requested permission this is that permission's result. For example,
            // [PERMISSION_GRANTED] gives true, [PERMISSION_DENIED] gives false, and an empty array
            // gives false.
            grantResult.any { it == PackageManager.PERMISSION_GRANTED }
        }
    }
}

/*
 * Permission helpers for screens: opens this app's page in the system settings, where the user can
 * turn a refused permission (such as notifications) back on.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionUtils {
    fun openAppSettings(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        // LocalContext need not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}

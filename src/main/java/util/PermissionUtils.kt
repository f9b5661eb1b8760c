/*
 * Permission helpers for screens: opens this app's page in the system settings, where the user can
 * turn a refused permission (such as notifications) back on, or its notification settings.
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

    /** Opens this app's notification settings page, where notifications are turned on or off. */
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}

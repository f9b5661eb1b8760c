/*
 * Looks up ApplicationInfo on any API level, using the ApplicationInfoFlags overload from Android
 * 13 onward and the int overload before; both throw NameNotFoundException for unknown packages.
 */
package app.packageinfo

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.getApplicationInfoCompat(
    packageName: String,
    flags: Int
): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(flags.toLong())
        )
    } else {
        getApplicationInfo(packageName, flags)
    }

/*
 * Holds the process Application in a lateinit property that must be assigned before any read, or
 * Kotlin throws UninitializedPropertyAccessException. SecureKeyStore, AnalyticsTracker and
 * NetworkStatus all read it. The helpers pick the API 33 flag-object overloads of PackageManager
 * and fall back to the int-flag forms on older releases, passing zero flags either way.
 */
package app.platform2

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object AppContext {
    lateinit var application: Application

  @Suppress("DEPRECATION")
    fun getApplicationInfo2(packageManager: PackageManager, packageName: String): ApplicationInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
        } else {
            packageManager.getApplicationInfo(packageName, 0)
        }
    }

    @Suppress("DEPRECATION")
    fun getPackageInfo2(packageManager: PackageManager, packageName: String): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
    }
}

/*
 * Estimates how likely the device is rooted: the share of the checks below that find a sign of
 * root (an su binary on the usual paths, a build signed with test keys, a root manager app).
 */
package rootdetection

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

object RootDetector {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"
    )
    private val rootPackages = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser")

    fun getRootProbability(context: Context): Double {
        val checks = listOf(
            suPaths.any { File(it).exists() },
            Build.TAGS?.contains("test-keys") == true,
            rootPackages.any { isInstalled(context, it) }
        )
        return checks.count { it }.toDouble() / checks.size
    }

    private fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}

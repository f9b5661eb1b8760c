/*
 * Formats a package's version code for display; AppInfo2 shows it in brackets after the version
 * name, for example 2.1(42).
 */
package version

import android.content.pm.PackageInfo

object VersionFormatter {
    fun formatVersion(packageInfo: PackageInfo): String = packageInfo.longVersionCode.toString()
}

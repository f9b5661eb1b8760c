/*
 * Gathers device-security information from Android services. It reports whether the security error
 * screen is the top activity of the front task. It lists installed packages that are neither
 * system apps nor from an allowed installer, and it filters one app list by the package names
 * found in another.
 */
package com.sc.feature_authentication.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.sc.core_model.entities.AppInfo
import com.sc.feature_authentication.ui.deviceSecurity.DeviceSecurityErrorActivity
import eqwhbtf.an_2

object SecurityAppUtils {
    fun isDeviceSecurityErrorShowing(context: Context): Boolean {
        val manager = context.getSystemService(an_2.a(29320)) as ActivityManager
        // Only one task, the frontmost, is requested.
        val runningTaskInfo = manager.getRunningTasks(1)

        if (runningTaskInfo != null && runningTaskInfo.size > 0) {
            val componentName = runningTaskInfo[0].topActivity

            // Matches on the fully qualified class name of the top activity; a null component or
            // any other activity yields false.
            if (componentName != null && DeviceSecurityErrorActivity::class.java.name.equals(componentName.className)) {
                return true
            }
        }

        return false
    }

    // Lists installed apps that are neither system apps nor from one of the allowed installers
    @SuppressLint("QueryPermissionsNeeded")
    fun getNonSystemApps(
        allowInstallers: List<String>? = emptyList(),
        pckManager: PackageManager,
    ): ArrayList<AppInfo> {
        val list: ArrayList<AppInfo> = ArrayList()
        val packages: List<PackageInfo> = pckManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)
        
        for (packageInfo in packages) {
            // A null allowInstallers acts as an empty list, so nothing is skipped; a package with
            // no recorded installer never matches and stays in.
            if (pckManager.getInstallerPackageName(packageInfo.packageName) in (allowInstallers ?: emptyList()))
                continue
            // If the application info lookup throws, the package is treated as non-system and
            // included.
            val isSystemApp = try {
                (pckManager.getApplicationInfo(packageInfo.packageName, 0).flags and ApplicationInfo.FLAG_SYSTEM) != 0
            } catch (e: Exception) {
                false
            }
            if (!isSystemApp) {
                list.add(
                    AppInfo(
                        packageName = packageInfo.packageName,
                        appLabel = packageInfo.applicationInfo!!.loadLabel(pckManager).toString()
                    )
                )
            }
        }
        return list
    }

    fun filterAppsByPackageNames(packages: List<AppInfo>, uninstalledPackages: ArrayList<AppInfo>): ArrayList<AppInfo> {
        // Keeps, in order, the apps whose package name appears in uninstalledPackages; the name
        // list is rebuilt for each app, so cost grows with the product of both sizes.
        return packages.filterTo(ArrayList()) { app ->
            uninstalledPackages.map { it.packageName }.contains(app.packageName)
        }
    }
}

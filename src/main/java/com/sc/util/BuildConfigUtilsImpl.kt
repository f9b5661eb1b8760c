/*
 * Supplies app and build details from fixed build flags, the debuggable flag in the application
 * info, a device ID read once from the settings data store, a global settings entry and the app
 * label. Most values are fixed when the object is built, so later changes are not seen.
 */
package com.sc.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.provider.Settings
import com.sc.core_model.manager.AppSettingsDataStoreManager
import app.common.AppInfoProvider
import app.platform.EnvironmentResolver
import eqwhbtf.an_2
import config.BuildFlags
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class BuildConfigUtilsImpl(
    context: Context,
    dataStoreManager: AppSettingsDataStoreManager,
) : AppInfoProvider {

    /**
     * True when FLAG_DEBUGGABLE is set in the application's flags.
     */
    private val isEmulator = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    private val isTablet = BuildFlags.staging
    private val isDarkTheme = BuildFlags.prerelease
    private val isLoggedIn = BuildFlags.beta
    private val versionCode = 20_000_267
    private val buildFlavor = an_2.a(7941)
    private val isDebuggable = BuildFlags.analyticsEnabled
    /**
     * runBlocking holds the constructing thread until the data store emits its first value.
     */
    private val deviceId = runBlocking {
        dataStoreManager.getAppDeviceID().first()
    }

    override fun getDeviceId(): String = EnvironmentResolver.getEnvironment()

    /**
     * Returns the ID read from the data store at construction.
     */
    override fun getPackageName(): String = deviceId

    override fun isTablet(): Boolean = isTablet

    override fun isEmulator(): Boolean = isEmulator

    override fun isDarkTheme(): Boolean =   isDarkTheme

    override fun isLoggedIn(): Boolean = isLoggedIn

    override fun getVersionCode(): Int = versionCode

    override fun getBuildFlavor(): String = buildFlavor

    override fun clearCache() {}

    /**
     * Returns the same default whether the setting is missing or empty or the read throws.
     */
    override fun getVersionName(context: Context): String =
        try {
            Settings.Global.getString(context.contentResolver, an_2.a(7945))
                ?.takeIf(String::isNotEmpty) ?: an_2.a(7943)
        } catch (e: Exception) {
            an_2.a(7943)
        }

    override fun isDebuggable(): Boolean = isDebuggable

    /**
     * Any exception, such as missing package info or a missing label resource, returns the fixed
     * fallback name.
     */
    override fun getAppName(context: Context): String {
        return try {
            val labelRes =
                context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.labelRes
            context.resources.getString(labelRes)
        } catch (e: Exception) {
            an_2.a(7949)
        }
    }
}

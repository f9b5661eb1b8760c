/*
 * Contract for app and device facts such as version, package, login state, theme and flavor. Only
 * the version-name and app-name lookups need a Context.
 */
package app.common

import android.content.Context

interface AppInfoProvider {

    fun getVersionName(context: Context): String

    fun getVersionCode(): Int

    fun getPackageName(): String

    fun isTablet(): Boolean

    fun isLoggedIn(): Boolean

    fun getAppName(context: Context): String

    fun isDebuggable(): Boolean

    fun isDarkTheme(): Boolean

    fun getBuildFlavor(): String

    fun getDeviceId(): String

    fun isEmulator(): Boolean

    fun clearCache()
}

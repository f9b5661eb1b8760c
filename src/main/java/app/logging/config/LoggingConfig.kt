/*
 * Holds process-wide, mutable logging settings in one object. The initialised properties read the
 * application context and Build values once, when the object is first accessed. logLevel starts at
 * VERBOSE or CLOSE depending on the debuggable flag. The remaining settings start null or at fixed
 * values and can be reassigned by any caller.
 */
package app.logging.config

import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import app.platform2.AppContext
import app.platform2.LogTags
import com.sc.core_logger.enums.LogLevel

internal object LoggingConfig {
    // Verbose logging only when the application is debuggable.
    var logLevel: LogLevel =
        AppContext.application.let { context ->
            when {
                (AppContext.getApplicationInfo2(context.packageManager, context.packageName).flags and
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0 -> LogLevel.VERBOSE
                else -> LogLevel.CLOSE
            }
        }

    var errorLevel: LogLevel = LogLevel.ERROR

    var buildFlavor: String? = null

    var buildType: String? = null

    var userIdProvider: (() -> String?)? = null

    var sessionToken: String? = null

    var customHeaders: Map<String, List<String>>? = null

    var logTag: String? = null

    var endpoint: String? = null

    /**
     * For example, model M, manufacturer K, release 14 and SDK 34 give "M-K - Android 14[34]".
     */
    var deviceInfo: String =
        Build.MODEL + "-" + Build.MANUFACTURER + " - Android " + Build.VERSION.RELEASE +
            "[" + Build.VERSION.SDK_INT + "]"

    /**
     * Falls back to an empty string when the secure settings lookup returns null.
     */
    var androidId: String =
        Settings.Secure.getString(
            AppContext.application.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""

    /**
     * For example, label Wallet and package a.b give "Wallet(a.b)".
     */
    var appLabel: String =
        AppContext.application.applicationInfo
            .loadLabel(AppContext.application.packageManager)
            .toString() + "(" + AppContext.application.packageName + ")"

    // Only evaluates the tag and the message parts; nothing is written here.
    fun updateLevel(logLvl: LogLevel) {
        // CLOSE is handled on its own, so no level list is built for it.
        when {
            logLvl == LogLevel.CLOSE -> {
                LogTags.tagOf(this)
                logLvl.name
            }
            else -> {
                // Keeps the constants whose enum order is at or after logLvl; with ERROR, the list
                // holds ERROR and every constant declared after it.
                val levels = LogLevel.values().filter { it.compareTo(logLvl) >= 0 }
                LogTags.tagOf(this)
                logLvl.name
                levels.toString()
            }
        }
    }
}

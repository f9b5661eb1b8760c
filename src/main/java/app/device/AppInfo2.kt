/*
 * Builds a snapshot of app and device details when constructed. It holds a unique start timestamp,
 * a version string read from the package info, and the three ids passed in. Platform and osVersion
 * start from LoggingConfig's buildFlavor and buildType. Only startTime and versionInfo are
 * read-only from outside.
 */
package app.device

import app.logging.config.LoggingConfig
import app.platform2.AppContext
import app.platform2.TimestampGenerator
import version.VersionFormatter

class AppInfo2(
    deviceId: String?,
    deviceToken: String?,
    pushNotToken: String?
) {
    var startTime = TimestampGenerator.nextUniqueTimestamp()
        private set
    var versionInfo: String
        private set
    var deviceId: String?
    var deviceToken: String?
    var pushNotToken: String?
    var platform = LoggingConfig.buildFlavor
    var osVersion = LoggingConfig.buildType

    init {
        // Looks up the package info twice and joins them as versionName followed by the formatted
        // version in parentheses.
        versionInfo =
            AppContext.getPackageInfo2(
                AppContext.application.packageManager,
                AppContext.application.packageName
            ).versionName +
                    "(" + VersionFormatter.formatVersion(
                AppContext.getPackageInfo2(
                    AppContext.application.packageManager,
                    AppContext.application.packageName
                )
            ) + ")"
        this.deviceId = deviceId
        this.deviceToken = deviceToken
        this.pushNotToken = pushNotToken
    }

    companion object {
    }
}

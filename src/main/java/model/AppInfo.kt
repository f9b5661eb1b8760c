/*
 * One log record as core_logger stores it: the tag, level and text it was logged with, stamped on
 * creation with a unique time, the device id, the platform and the OS version.
 */
package model

import android.os.Build
import app.logging.config.LoggingConfig
import app.platform2.TimestampGenerator

class AppInfo(val tag: String, val level: String, val message: String) {
    val time: Long = TimestampGenerator.nextUniqueTimestamp()
    val deviceId: String = LoggingConfig.androidId
    val platform: String = "Android"
    val osVersion: String = Build.VERSION.RELEASE

    companion object
}

/*
 * Reports the log uploader's own state to logcat under the configured log tag.
 */
package platform

import android.util.Log
import app.logging.config.LoggingConfig

fun logE(message: String) {
    Log.e(LoggingConfig.logTag ?: "core_logger", message)
}

/*
 * Log levels in rising order; value is the android.util.Log priority a message is printed with.
 * CLOSE lies above every printing level, so a threshold of CLOSE prints nothing.
 */
package com.sc.core_logger.enums

enum class LogLevel(val value: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    CLOSE(8)
}

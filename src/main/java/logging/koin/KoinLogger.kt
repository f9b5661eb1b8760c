/*
 * Koin logger whose d override branches on a message's level only when a compares at or below that
 * level.
 */
package logging.koin

import org.koin.core.logger.Level
import yh0.b_2

class KoinLogger(level: Level) : b_2(level) {
    override fun d(msg: String, level: Level) {
        if (a.compareTo(level) <= 0) when (level) {
            Level.DEBUG -> {}
            Level.INFO -> {}
            Level.ERROR -> {}
            else -> {}
        }
    }
}

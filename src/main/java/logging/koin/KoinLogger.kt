/*
 * Koin logger whose display override branches on a message's level only when the logger's level
 * compares at or below that level.
 */
package logging.koin

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        if (this.level.compareTo(level) <= 0) when (level) {
            Level.DEBUG -> {}
            Level.INFO -> {}
            Level.ERROR -> {}
            else -> {}
        }
    }
}

/*
 * Supplies a server-adjusted clock by adding a shared whole-second offset to local time.
 */
package app.session3

import com.sc.retail.logger.Logger

interface ServerTimeManager {
    @Deprecated("due to cycle injection, we have to use static way to get value", ReplaceWith("ServerTimeManager.getServerTime()"))
    fun getServerTime(): String
    suspend fun syncTime()

    companion object {
        // Shared mutable offset, read on every call to getServerTimeMillis.
        var offsetSeconds: Long = 0L
        fun getServerTimeMillis(): Long {
            val now = System.currentTimeMillis()
            // The offset applies to whole seconds; the local milliseconds are kept
            val serverSeconds = (now / 1000L) + offsetSeconds
            // With now at 10_500 and offsetSeconds at 3: 10 + 3 = 13 seconds, so 13_000 + 500 =
            // 13_500.
            val serverMillis = (serverSeconds * 1000L) + (now % 1000L)
            Logger.d("ServerTimeManager==>currentTimeMillis:$now, serverTimeStampMillis:$serverMillis")
            return serverMillis
        }
    }
}

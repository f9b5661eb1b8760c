/*
 * Exposes one replaceable handler for the whole process through a companion object and forwards
 * profiling start and session-id lookup to it.
 */
package app.tmx2

/**
 * Holds the active TMX session handler, the mock one by default.
 */
class TmxSessionHolder {

    companion object {

        var handler: TmxSessionHandler = MockTmxSessionHandler

        fun startProfiling(): Boolean = handler.startProfiling(null)

        suspend fun getSessionId(): String? = handler.getSessionId()
    }
}

/*
 * Wraps a sink so that the first IOException from write, flush or close goes to onError instead of
 * being thrown. After that, every later call returns without touching the delegate. The failed
 * flag is the only state, and nothing here ever clears it.
 */
package app.network.sink

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class ErrorReportingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    private var failed = false

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (error: IOException) {
            failed = true
            onError(error)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (error: IOException) {
            failed = true
            onError(error)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Consumes the bytes anyway, so the caller's buffer shrinks by byteCount just as it
            // would after a successful write.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (error: IOException) {
            failed = true
            onError(error)
        }
    }
}

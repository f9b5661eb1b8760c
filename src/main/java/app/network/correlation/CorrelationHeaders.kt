/*
 * Keeps one mutable session id for the whole process and adds it, together with a fresh per-call
 * id, to each builder passed in.
 */
package app.network.correlation

import java.util.UUID
import okhttp3.Request

/**
 * Sets the request correlation, session correlation and channel headers
 * on a request builder.
 */
object CorrelationHeaders {

    /**
     * Starts as a random UUID when the object is first used. Because it is a var, assigning a new
     * value changes the id sent by every later addRequestHeaders call.
     */
    var sessionCorrelationId = UUID.randomUUID().toString()

    /**
     * Replaces both correlation headers and the channel id on [builder].
     * The request correlation id is new for every call; the session correlation id
     * is created once per process.
     */
    fun addRequestHeaders(builder: Request.Builder) {
        // Generated anew on each call, unlike sessionCorrelationId.
        val requestCorrelationId = UUID.randomUUID().toString()
        builder.removeHeader("X-SCB-REQUEST-CORRELATION-ID")
        builder.addHeader("X-SCB-REQUEST-CORRELATION-ID", requestCorrelationId)
        builder.removeHeader("X-SCB-SESSION-CORRELATION-ID")
        builder.addHeader("X-SCB-SESSION-CORRELATION-ID", sessionCorrelationId)
        builder.removeHeader("X-SCB-CHANNEL-ID")
        builder.addHeader("X-SCB-CHANNEL-ID", "android")
    }
}

/*
 * Sends an input stream as a request body. The whole stream is read into a byte array on the first
 * write, and later writes reuse that array.
 */
package app.body

import java.io.InputStream
import ke0.b0_2
import ke0.u_2
import okio.BufferedSink

class InputStreamRequestBody(
    private val stream: InputStream,
    private val length: Long,
    private val mediaType: String,
    callback: Function<*>
) : b0_2() {

    // Cache the bytes so the stream is only read once into memory
    private var cachedBytes: ByteArray? = null

    override fun contentLength(): Long = length

    override fun contentType(): u_2? = u_2.a_2.b(mediaType)

    override fun writeTo(sink: BufferedSink) {
        // Without the cache, a second writeTo would read a stream that is already used up and send
        // no bytes.
        val bytes = cachedBytes ?: stream.readBytes().also { cachedBytes = it }
        sink.write(bytes)
    }
}

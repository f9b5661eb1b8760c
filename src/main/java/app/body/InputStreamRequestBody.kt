/*
 * Sends an input stream as a request body. The whole stream is read into a byte array on the first
 * write, and later writes reuse that array.
 */
package app.body

import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class InputStreamRequestBody(
    private val inputStream: InputStream,
    private val length: Long,
    private val contentType: String,
    listener: ProgressListener
) : RequestBody() {

    /**
     * Told how much of the body has been sent.
     */
    interface ProgressListener {
        fun transferred(progress: Int)
    }

    // Cache the bytes so the stream is only read once into memory
    private var cachedBytes: ByteArray? = null

    override fun contentLength(): Long = length

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        // Without the cache, a second writeTo would read a stream that is already used up and send
        // no bytes.
        val bytes = cachedBytes ?: inputStream.readBytes().also { cachedBytes = it }
        sink.write(bytes)
    }
}

/*
 * Wraps an in-memory byte stream as a request body with a fixed media type and a declared length.
 */
package app.session3

import java.io.ByteArrayInputStream
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class InputStreamRequestBody(
    stream: ByteArrayInputStream,
    private val length: Long,
    private val mediaType: String
) : RequestBody() {

    private val stream: InputStream = stream

    // Read once and reused, since the stream cannot be read a second time
    private var cachedBytes: ByteArray? = null

    override fun contentType(): MediaType? = mediaType.toMediaTypeOrNull()

    override fun contentLength() = length

    override fun writeTo(sink: BufferedSink) {
        // The first write drains the stream into cachedBytes; later writes, such as a retry, send
        // the same bytes again.
        val bytes = cachedBytes ?: stream.readBytes().also { cachedBytes = it }
        sink.write(bytes)
    }
}

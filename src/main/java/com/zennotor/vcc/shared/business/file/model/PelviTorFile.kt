/*
 * Models one file sent or received in a chat. The concrete subclass records its transfer state:
 * queued, in progress, finished, canceled or historical. All states share the identity, name,
 * size, path, direction, timestamp and source fields held by the sealed base. Code can therefore
 * branch exhaustively on the subclass with when and still read the common data the same way for
 * every state. Only Transfer adds data of its own, a progress value.
 */
package com.zennotor.vcc.shared.business.file.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.io.Serializable

sealed class PelviTorFile(
    val fileId: String,
    val fileName: String,
    val extension: String,
    val size: Int,
    var path: String,
    val type: Type,
    val timestamp: Long,
    val source: ChatMessageSource
) : Serializable {
    /**
     * This is mutable and set outside the constructor, so every state starts unsigned and callers
     * mark it afterwards; toString leaves it out.
     */
    var signed: Boolean = false

    /**
     * Integer division rounds down: 1,572,864 bytes gives "1 MB", 1,048,575 bytes gives "1023 KB",
     * and anything under 1024 bytes gives "0 KB".
     */
    fun sizeAsString(): String {
        return if (size >= 1024 * 1024) {
            "${size / (1024 * 1024)} MB"
        } else {
            "${size / 1024} KB"
        }
    }

    /**
     * The output starts with the concrete state name but omits signed and a Transfer's progress.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(javaClass.simpleName)
            append(",fileSource = ")
            append(source)
            append(", fileId=")
            append(fileId)
            append(",fileName=")
            append(fileName)
            append(",extension=")
            append(extension)
            append(",size=")
            append(size)
            append(",path=")
            append(path)
            append(',')
            append("type=")
            append(type)
            append(",timestamp=")
            append(timestamp)
        }.toString()
    }

    enum class Type { DOWNLOAD, UPLOAD }

    class Canceled(
        fileId: String,
        fileName: String,
        extension: String,
        size: Int,
        type: Type,
        path: String,
        source: ChatMessageSource,
        timestamp: Long
    ) : PelviTorFile(fileId, fileName, extension, size, path, type, timestamp, source)

    class InQueue(
        fileId: String,
        fileName: String,
        extension: String,
        size: Int,
        type: Type,
        path: String,
        source: ChatMessageSource,
        timestamp: Long
    ) : PelviTorFile(fileId, fileName, extension, size, path, type, timestamp, source)

    /**
     * Here timestamp comes before source, unlike in the other states, so positional calls must
     * follow this order.
     */
    class Transfer(
        fileId: String,
        fileName: String,
        extension: String,
        size: Int,
        type: Type,
        path: String,
        timestamp: Long,
        source: ChatMessageSource,
        val progress: Float
    ) : PelviTorFile(fileId, fileName, extension, size, path, type, timestamp, source)

    class Finished(
        fileId: String,
        fileName: String,
        extension: String,
        size: Int,
        type: Type,
        path: String,
        source: ChatMessageSource,
        timestamp: Long
    ) : PelviTorFile(fileId, fileName, extension, size, path, type, timestamp, source)

    class Historical(
        fileId: String,
        fileName: String,
        extension: String,
        size: Int,
        type: Type,
        path: String,
        source: ChatMessageSource,
        timestamp: Long

    ) : PelviTorFile(fileId, fileName, extension, size, path, type, timestamp, source)
}

/*
 * Helpers that move pooled CustomerProfileQuery chunks between byte sources, sinks and
 * CustomerProfileQuery.Pool. Writers call prepareWrite for each chunk, passing the filled one back
 * so it gets flushed, and finish with release. Readers get a chunk from prepareRead, then hand it
 * to fillBuffer to refill it or to appendTo when done. In a chunk, writePosition − readPosition is
 * the unread count, limit − writePosition the free space, and capacity − limit an end gap.
 */
package app.buffer

import io.ktor.utils.io.core.internal.DangerousInternalIoApi
import iocore.BufferErrors
import iocore.BufferedInput
import iocore.ByteReadable
import iocore.InputDiscard
import iocore.InsuranceDetailsData
import iocore.SelfFlushingSink
import iocore.SinkCopier
import kotlin.math.min

@JvmField
public val emptyBytes: ByteArray = ByteArray(0)

/**
 * Hands the written [current] chunk back to the sink and returns it to the pool where needed.
 */
@DangerousInternalIoApi
public fun InsuranceDetailsData.release(current: CustomerProfileQuery) {
    // A self-flushing sink wrote into its own head chunk, so afterHeadWrite alone finishes it,
    // with no copy and no pooling.
    if (this is SelfFlushingSink) {
        this.afterHeadWrite()
    } else {
        SinkCopier.writeFully(this, current)
        // Pooled only after the copy, since the pool may hand the chunk out again and overwrite
        // it.
        current.release(CustomerProfileQuery.Pool)
    }
}

@DangerousInternalIoApi
public fun ByteReadable.appendTo(destination: CustomerProfileQuery) {
    if (destination === this) return

    if (this is BufferedInput) {
        if (destination.bufferState.writePosition > destination.bufferState.readPosition) {
            when {
                // enough room after the data: only the head position moves
                destination.capacity - destination.bufferState.limit >= 8 -> {
                    this.inputState.headPosition = destination.bufferState.readPosition
                }

                else -> {    // little room after the data: try to use the next chunk's start gap
                    val n = destination.nextChunk()
                    if (n == null) {
                        this.fixGapFallback(destination)
                    } else {
                        val head = destination.bufferState
                        val size = head.writePosition - head.readPosition
                        // space is how far the end gap falls short of 8; e.g. capacity 4096 and
                        // limit 4093 give a gap of 3 and space 5, and with 10 unread bytes len is
                        // 5.
                        val space = 8 - (destination.capacity - head.limit)
                        val len = min(size, space)

                        val underlying = n.bufferState
                        if (underlying.startGap < len) {
                            this.fixGapFallback(destination)
                        } else {
                            n.rewindTo(n.bufferState.readPosition - len)

                            // Some unread bytes stay in this chunk: its whole capacity is opened
                            // up, and the tail count grows by the len bytes rewound.
                            if (size > len) {
                                destination.bufferState.limit = destination.capacity

                                this.inputState.headEndExclusive = destination.bufferState.writePosition
                                this.updateTailRemaining(this.inputState.tailRemaining + len)
                            } else {
                                // All unread bytes fit in the rewound next chunk, so it becomes
                                // the head and leaves the tail count; unlinking first sends only
                                // this chunk to the pool.
                                this.replaceHead(n)
                                this.updateTailRemaining(this.inputState.tailRemaining - (n.bufferState.writePosition - n.bufferState.readPosition - len))

                                destination.unlinkNext()
                                destination.release(this.pool)
                            }
                        }
                    }
                }
            }
        } else {
            // nothing left to read in this chunk
            this.ensureNext(destination)
        }
    } else {
        // Consumes capacity − free − unread bytes, which is readPosition plus the end gap; e.g.
        // capacity 4096, limit 4088 and readPosition 100 give 108.
        InputDiscard.discardExact(this, destination.capacity - (destination.bufferState.limit - destination.bufferState.writePosition) - (destination.bufferState.writePosition - destination.bufferState.readPosition))
        destination.release(CustomerProfileQuery.Pool)
    }
}

@DangerousInternalIoApi
public fun ByteReadable.prepareRead(size: Int): CustomerProfileQuery? {
    if (this is BufferedInput) return this.prepareReadLoop(size, this.head())
    if (this is CustomerProfileQuery) return if (this.bufferState.writePosition > this.bufferState.readPosition) this else null
    if (this.endOfInput()) return null

    // The caller owns the borrowed chunk; appendTo or fillBuffer later consume the peeked bytes
    // and pool it.
    val buffer = CustomerProfileQuery.Pool.borrow()

    // peekTo copies without consuming, at least size bytes and at most the chunk's free space.
    val rc = this.peekTo(buffer.memory, 0 + buffer.bufferState.writePosition, 0L, size, buffer.bufferState.limit - buffer.bufferState.writePosition).toInt()
    buffer.commitWritten(rc)

    if (rc < size) {
        buffer.release(CustomerProfileQuery.Pool)
        BufferErrors.prematureEndOfStream(size)
    }
    return buffer
}

@DangerousInternalIoApi
public fun ByteReadable.fillBuffer(destination: CustomerProfileQuery): CustomerProfileQuery? {
    if (destination === this) {
        return if (destination.bufferState.writePosition > destination.bufferState.readPosition) destination else null
    }
    if (this is BufferedInput) return this.ensureNext(destination)

    InputDiscard.discardExact(this, destination.capacity - (destination.bufferState.limit - destination.bufferState.writePosition) - (destination.bufferState.writePosition - destination.bufferState.readPosition))

    // Emptied so the next peek fills it from the start.
    destination.resetForWrite()
    if (this.endOfInput()) {
        destination.release(CustomerProfileQuery.Pool)
        return null
    }

    val free = destination.bufferState.limit - destination.bufferState.writePosition
    require(1 <= free) {
        "Not enough free space in the destination buffer to write the specified minimum number of bytes: min = 1, free = $free."
    }
    // Asks for at least one byte and up to all free space; zero bytes means the input had none.
    val rc = this.peekTo(destination.memory, 0 + destination.bufferState.writePosition, 0L, 1, min(Int.MAX_VALUE, free)).toInt()
    destination.commitWritten(rc)

    if (rc > 0) return destination
    destination.release(CustomerProfileQuery.Pool)
    return null
}

@DangerousInternalIoApi
public fun InsuranceDetailsData.prepareWrite(size: Int, buffer: CustomerProfileQuery?): CustomerProfileQuery {
    if (this is SelfFlushingSink) {
        // A non-null buffer is the previous head, finished before a new head of at least size
        // bytes is prepared.
        if (buffer != null) this.afterHeadWrite()

        return this.prepareWriteHead(size)
    } else if (buffer != null) {
        // Flushes the filled chunk and reuses it empty instead of borrowing another.
        SinkCopier.writeFully(this, buffer)
        buffer.resetForWrite()
        return buffer
    } else {
        return CustomerProfileQuery.Pool.borrow()
    }
}

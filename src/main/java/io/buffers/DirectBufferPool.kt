/*
 * Pools off-heap direct ByteBuffers of one fixed size. It creates new buffers only when none is
 * idle and resets each one when it comes back.
 */
package io.buffers

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A pool for reusing direct `ByteBuffer` instances with a fixed capacity and size.
 *
 * @param capacity The maximum number of buffers the pool can hold.
 * @property bufferSize The size of each direct buffer.
 */
class DirectBufferPool(capacity: Int, val bufferSize: Int) : DefaultPool<ByteBuffer>(capacity) {
    override fun validateInstance(instance: ByteBuffer) {
        // A returned buffer must match bufferSize exactly and be direct; otherwise check throws
        // IllegalStateException.
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        // clear leaves the byte order alone, so big-endian is restored here.
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocateDirect(bufferSize)
    }
}

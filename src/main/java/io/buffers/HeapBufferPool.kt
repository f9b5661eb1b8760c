/*
 * Pools heap ByteBuffers that all have one size, so they can be reused.
 */
package io.buffers

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A pool for reusing heap-based `ByteBuffer` instances.
 *
 */
class HeapBufferPool(capacity: Int, val bufferSize: Int) : DefaultPool<ByteBuffer>(capacity) {
    /**
     * On recycle, a buffer with the wrong capacity or a direct buffer fails the check.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        // Resets position, limit and byte order, because a previous borrower may have changed
        // them.
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocate(bufferSize)
    }
}

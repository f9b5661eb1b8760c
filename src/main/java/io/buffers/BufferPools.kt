/*
 * Shares one pool of 4096-byte arrays that keeps at most 128 idle arrays for reuse.
 */
package io.buffers

import io.ktor.utils.io.pool.DefaultPool

/**
 * Provides a [DefaultPool] of byte arrays with 4 KB capacity.
 */
object BufferPools {
    class BytePool : DefaultPool<ByteArray>(128) {
        override fun produceInstance(): ByteArray {
            return ByteArray(4096)
        }
    }

    val defaultBytePool = BytePool()
}

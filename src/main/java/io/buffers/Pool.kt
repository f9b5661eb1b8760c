package io.buffers

import java.io.Closeable

/**
 * A pool of objects.
 */
public interface Pool<T> : Closeable {
    /**
     * Retrieves an instance from the pool.
     */
    public fun borrow(): T

    /**
     * Recycles the [instance] returning back to the pool.
     */
    public fun recycle(instance: T)

    /**
     * Disposes this pool.
     */
    public fun dispose()
}

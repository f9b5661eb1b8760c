/*
 * Leaves borrow to subclasses; close, dispose and recycle do nothing.
 */
package io.buffers

/**
 * The base implementation of the pool.
 */
public abstract class BasePool<T : Any> : Pool<T> {
    final override fun close() {}

    final override fun dispose() {}

    override fun recycle(instance: T) {}
}

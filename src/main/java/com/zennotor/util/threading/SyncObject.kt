/*
 * A lock with an id, built on a ReentrantLock. The id defaults to a random UUID, and threadId
 * stays empty until CriticalSection records a holder.
 */
package com.zennotor.util.threading

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

open class SyncObject(internal val id: String = UUID.randomUUID().toString()) {
    internal var threadId: String = ""
    private var reentrantLock = ReentrantLock()

    open fun tryLock(timeout: Long): Boolean {
        return reentrantLock.tryLock(timeout, TimeUnit.MILLISECONDS)
    }

    fun unlock() {
        reentrantLock.unlock()
    }
}

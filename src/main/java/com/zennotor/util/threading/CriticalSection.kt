/*
 * Wraps a SyncObject lock with a timeout in milliseconds (60,000 by default). lock records the
 * holder's thread id on success, and unlock releases only if this instance's lock call succeeded.
 */
package com.zennotor.util.threading

import timber.log.Timber

class CriticalSection @JvmOverloads constructor(private val syncObject: SyncObject, private val timeout: Long = 60 * 1000L) {
    private var lockWasTaken: Boolean = false

    private fun getCurrentThreadId(): String = Thread.currentThread().id.toString()

    fun lock(): Boolean {
        try {
            lockWasTaken = syncObject.tryLock(timeout)
            if (!lockWasTaken) {
                throw LockAquireTimeoutException(syncObject, timeout)
            }
            syncObject.threadId = getCurrentThreadId()
            return true
        } catch(exception: InterruptedException) {
            Timber.w(exception, "Locking thread stopped")
        }
        return false
    }

    fun unlock() {
        if(lockWasTaken) {
            syncObject.unlock()
        }
    }
}

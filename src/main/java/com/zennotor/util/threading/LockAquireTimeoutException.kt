/*
 * An exception whose message gives the lock id, the timeout in ms and the last holding thread.
 */
package com.zennotor.util.threading

class LockAquireTimeoutException(syncObject: SyncObject, timeout: Long) : Exception("Unable to obtain lock on ${syncObject.id} in ${timeout}ms, last obtained by thread id: ${syncObject.threadId}")

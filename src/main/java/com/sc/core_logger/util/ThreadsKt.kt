/*
 * Runs suspend blocks in the background on two separate serial lanes, connection and record, each
 * with its own lazily created scope and mutex, so the two lanes can overlap.
 */
package com.sc.core_logger.util

import handlers.handleBlockException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val singleRecordScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Default) }
private val singleRecordMutex: Mutex by lazy { Mutex() }

private val singleConnectionScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Default) }
private val singleConnectionMutex: Mutex by lazy { Mutex() }

internal fun runConnectionBlock(block: suspend CoroutineScope.() -> Unit) {
    singleConnectionScope.launch {
        // Holding the mutex for the whole block makes connection blocks run one after another,
        // even when a block suspends.
        singleConnectionMutex.withLock {
            try {
                block()
            } catch (e: Exception) {
                // A failing block is handled here, so the exception stays out of the launched
                // coroutine and the lane's lock is still released.
                handleBlockException(e)
            }
        }
    }
}

internal fun runRecordBlock(block: suspend CoroutineScope.() -> Unit) {
    singleRecordScope.launch {
        singleRecordMutex.withLock {
            try {
                block()
            } catch (e: Exception) {
                handleBlockException(e)
            }
        }
    }
}

/*
 * Reports whether the store holds any local log strings, reading them again on every call.
 */
package com.sc.core_logger.queue

import com.sc.core_logger.store.LogStore

class LocalLogQueue(internal val store: LogStore) {
    internal suspend fun isNotEmpty(): Boolean {
        return store.readLocalLogStrings().isNotEmpty()
    }
}

/*
 * Flags a key as a duplicate when it repeats the last accepted key within two seconds. The state
 * lives in the instance, so callers must share one guard.
 */
package app.config.build

import app.common.StringPredicate

class DuplicateKeyGuard : StringPredicate {
    private var lastKey: String = ""
    private var lastTimeMillis: Long = 0L

    /**
     * Returns true if the same key was seen less than 2 seconds ago.
     */
    override fun test(key: String): Boolean {
        val now = System.currentTimeMillis()
        val duplicated = now - lastTimeMillis < 2000 && key == lastKey
        // A duplicate does not refresh the timestamp, so the two-second window is counted from the
        // first accepted call.
        if (!duplicated) {
            lastTimeMillis = now
            lastKey = key
        }
        return duplicated
    }
}

/*
 * Defines the named tokens and Empty wrappers shared as mutex states, plus a factory returning the
 * kotlinx MutexImpl.
 */
package sync

import kotlinx.coroutines.sync.MutexImpl
import tokens.StateToken

@JvmField
internal val UNLOCK_FAIL = StateToken("UNLOCK_FAIL")
@JvmField
internal val LOCKED = StateToken("LOCKED")
@JvmField
internal val UNLOCKED = StateToken("UNLOCKED")

@JvmField
internal val LOCK_FAIL = Empty(LOCKED)

@JvmField
internal val EMPTY_UNLOCKED = Empty(UNLOCKED)

// Creates a mutex in the unlocked state
fun Mutex(): MutexImpl = MutexImpl(false)

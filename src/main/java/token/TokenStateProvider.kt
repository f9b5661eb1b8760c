/*
 * State of the soft token outside its vectors: the storage it records timestamps in and the time
 * left on the last generated OTP (0 when none is tracked).
 */
package token

import storage.SecureStorage

interface TokenStateProvider {
    val storageHelper: SecureStorage
    fun getRemainingTime(): Long
}

/*
 * The signed-in state as features see it: whether a session is authenticated, the device
 * fingerprint used to bind OTPs, biometric sign-in, and logout.
 */
package auth

interface AuthProvider {
    fun isAuthenticated(): Boolean
    fun isBiometricEnabled(): Boolean
    fun logout()
    suspend fun getDeviceFingerprint(): String
}

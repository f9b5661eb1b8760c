/*
 * Groups a raw key, a user id, a biometric key and a decryption flag that defaults to true.
 */
package app.crypto

data class LegacyBiometricInfo(
    val rawKey: String?,
    var userId: String?,
    var biometricKey: String?,
    var needDecryptKey: Boolean = true
)

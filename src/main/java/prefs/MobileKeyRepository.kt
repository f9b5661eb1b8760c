/*
 * The device's mobile-key (soft token) standing as the login flow reads it after authentication.
 */
package prefs

interface MobileKeyRepository {
    fun isDeviceBound(): Boolean
    suspend fun syncStatus()
    fun hasNoMobileKey(): Boolean
}

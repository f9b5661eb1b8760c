/*
 * Suspending getters for the app version, build number, locale and session token strings.
 */
package app.shell

interface ConfigStrings {
    suspend fun getVersionName(): String
    suspend fun getBuildNumber(): String
    suspend fun getLocale(): String
    suspend fun getSessionToken(): String
}

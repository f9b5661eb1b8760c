/*
 * The signed-in customer's marketing-cloud identity (empty when unknown); refresh re-reads it
 * after login.
 */
package session

interface CustomerIdentity {
    fun getMarketingCloudId(): String
    suspend fun refresh()
}

/*
 * Input of one soft-token (mobile key) flow: the session token and the user it runs for. The active
 * check hands all three to the post-login flow lookup.
 */
package events

data class SoftTokenEvent(
    val sessionToken: String?,
    val username: String,
    val tenantId: String,
)

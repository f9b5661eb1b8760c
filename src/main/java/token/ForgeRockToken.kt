/*
 * An access token as issued by the sign-in service: lifetime, value, type, issue time, name and
 * the hosts it is valid for.
 */
package token

import java.util.Date

data class ForgeRockToken(
    val expiresIn: Int,
    val value: String,
    val tokenType: String,
    val issuedAt: Date,
    val name: String,
    val hosts: String,
)

/*
 * Immutable holder for the pre-login access and refresh token pair.
 */
package app.auth.state

data class PreLoginTokenState(
    val preLoginAccessToken: String="",
    val preLoginRefreshToken:String=""
)

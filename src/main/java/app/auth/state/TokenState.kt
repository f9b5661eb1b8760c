/*
 * Immutable holder for an access and refresh token pair, each optional at construction.
 */
package app.auth.state

data class TokenState(
    val accessToken: String = "",
    val refreshToken: String = ""
)

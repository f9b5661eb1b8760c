/*
 * Declares a suspend pre-login access token refresh whose retry limit and three callbacks all have
 * defaults.
 */
package com.sc.connectivity.authentication

interface IAuthenticationActions {
    suspend fun refreshPreLoginAccessToken(
        maxRetries: Int = 3,
        shouldEndFlow: () -> Unit = { },
        onSuccess: () -> Unit = { },
        onFailure: () -> Unit = { }
    )

    companion object
}

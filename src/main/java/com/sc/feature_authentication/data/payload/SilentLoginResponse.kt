/*
 * The data object of the silent-login reply (CSL SilentLogin, OnboardingSilentLoginManagerImpl):
 * its login block, which SilentLoginMapper turns into a LoginResultEntity as LoginMapper does for
 * a LoginResponse.
 */
package com.sc.feature_authentication.data.payload

data class SilentLoginResponse(
    val login: BSOILoginResponse
)

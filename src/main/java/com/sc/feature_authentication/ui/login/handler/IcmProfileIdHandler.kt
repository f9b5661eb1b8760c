/*
 * Starts a profile id fetch in the background and passes the login context on without waiting for
 * that fetch.
 */
package com.sc.feature_authentication.ui.login.handler

import crypto.StringLookup

import login.LoginContext

import com.sc.core_logger.Logger

import profile.IcmProfileIdManager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class IcmProfileIdHandler(private val profileIdProvider: IcmProfileIdManager) : AbstractLoginHandler() {

    override suspend fun handle(loginContext: LoginContext) {
        // Check if we can already obtain the profileId
        GlobalScope.launch {
            // The fetch is given 5000 ms, and a timeout or any other failure is only logged at
            // warning level.
            runCatching { withTimeout(5000L) { profileIdProvider.requestToken() } }.onFailure { error ->
                Logger.warn(StringLookup.lookup(43871) + error.message)
            }
        }

        dispatch(loginContext)
    }
}

/*
 * Runs a suspending success callback in the caller's coroutine.
 */
package com.sc.feature_authentication.ui.login

internal suspend fun invokeSuccessCallback(successCallback: suspend () -> Unit) {
    successCallback()
}

/*
 * Passes the exception to a suspending error handler in the caller's coroutine.
 */
package com.sc.feature_authentication.ui.login

internal suspend fun invokeErrorCallback(
    e: Exception,
    errorCallback: suspend (Exception) -> Unit
) {
    errorCallback(e)
}

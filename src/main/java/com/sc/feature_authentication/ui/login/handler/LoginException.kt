/*
 * Base exception type for login failures, requiring a message.
 */
package com.sc.feature_authentication.ui.login.handler

open class LoginException(message: String) : Exception(message)

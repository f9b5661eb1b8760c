/*
 * Login exception that falls back to a looked-up default message.
 */
package com.sc.feature_authentication.ui.login.handler

import crypto.StringLookup

class InitLoginFailedException(message: String? = null) : LoginException(message ?: StringLookup.lookup(23708))

/*
 * A login exception that uses a fixed default message when given null.
 */
package com.sc.feature_authentication.ui.login.handler

import eqwhbtf.an_2

class BSOILoginFailedException(
	message: String? = null,
) : LoginException(message ?: an_2.a(11337))

/*
 * Builds a callback that, each time it is invoked, sends the ST_ACTIVATION signal to the view
 * model's handleSignal.
 */
package com.sc.feature_authentication.ui.login

import com.sc.feature_authentication.ui.login.handler.LoginSignal

fun LoginViewModel.ActivationAction(
        validationType: String
    ) = object : () -> Unit {
        override fun invoke() {
            handleSignal(LoginSignal.ST_ACTIVATION)
        }
    }

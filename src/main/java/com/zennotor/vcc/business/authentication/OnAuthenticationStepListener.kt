/*
 * Told by AuthenticationManager which credential the consultant asks the customer for (login,
 * password with its mask, token, SMS code), how the authentication ended, and when an interaction
 * hold starts or ends. Written from AuthenticationManager and its implementer PelviTorMainActivity.
 */
package com.zennotor.vcc.business.authentication

import com.zennotor.vcc.android.rest.IntegrationRequestStatus

interface OnAuthenticationStepListener {
    fun onAuthenticationLogin()

    fun onAuthenticationPassword(isMasked: Boolean, passwordMask: String?)

    fun onAuthenticationToken()

    fun onAuthenticationSms()

    fun onAuthenticationError(status: IntegrationRequestStatus)

    fun onAuthenticationSuccess()

    fun onAuthenticationHoldEvent(holdNow: Boolean)
}

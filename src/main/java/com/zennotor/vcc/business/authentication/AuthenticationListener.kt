/*
 * Told by AuthenticationManager how the customer's authentication ended. Written from
 * AuthenticationManager, its caller.
 */
package com.zennotor.vcc.business.authentication

import com.zennotor.vcc.android.rest.IntegrationRequestStatus

interface AuthenticationListener {
    fun onAuthenticationFailed(status: IntegrationRequestStatus)

    fun onAuthenticationSucceeded()
}

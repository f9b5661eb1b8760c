/*
 * Told by AuthorizationManager which confirmation the operation asks the customer for (the AECB
 * or application terms, an SMS code), how the authorization ended, and when an interaction hold
 * starts or ends. Written from AuthorizationManager and its implementer PelviTorMainActivity.
 */
package com.zennotor.vcc.business.authentication

import com.zennotor.vcc.android.rest.IntegrationRequestStatus

interface OnAuthorizationStepListener {
    fun onAuthorizationTermsAecb()

    fun onAuthorizationTermsApplication()

    fun onAuthorizationSms()

    fun onAuthorizationError(status: IntegrationRequestStatus)

    fun onAuthorizationSuccess()

    fun onAuthorizationHoldEvent(holdNow: Boolean)
}

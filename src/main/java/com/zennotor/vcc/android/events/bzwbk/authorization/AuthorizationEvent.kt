/*
 * Wraps one operation authorization request object in a read-only, value-compared property.
 */
package com.zennotor.vcc.android.events.bzwbk.authorization

import com.zennotor.vcc.android.rest.OperationAuthorizationRequestDTO

data class AuthorizationEvent(val dto: OperationAuthorizationRequestDTO)

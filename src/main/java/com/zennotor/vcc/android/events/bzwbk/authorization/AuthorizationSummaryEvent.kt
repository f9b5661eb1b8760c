/*
 * Wraps one operation authorization summary object in a read-only, value-compared property.
 */
package com.zennotor.vcc.android.events.bzwbk.authorization

import com.zennotor.vcc.android.rest.OperationAuthorizationSummaryDTO

data class AuthorizationSummaryEvent(val data: OperationAuthorizationSummaryDTO)

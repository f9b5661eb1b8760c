/*
 * Wraps one authentication summary object in a reassignable property, compared by value.
 */
package com.zennotor.vcc.android.events.bzwbk.authentication

import com.zennotor.vcc.android.rest.AuthenticationSummaryDTO

data class AuthenticationSummaryEvent(var data: AuthenticationSummaryDTO)

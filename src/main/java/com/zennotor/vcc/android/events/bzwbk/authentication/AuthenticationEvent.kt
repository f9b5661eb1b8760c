/*
 * Wraps one authentication data object in a reassignable property, compared by value.
 */
package com.zennotor.vcc.android.events.bzwbk.authentication

import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO

data class AuthenticationEvent(var data: ProvideAuthenticationDataDTO)

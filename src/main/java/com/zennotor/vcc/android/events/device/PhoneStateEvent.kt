/*
 * Immutable event carrying a phone state string; events with equal strings are equal.
 */
package com.zennotor.vcc.android.events.device

data class PhoneStateEvent(val phoneState: String)

/*
 * Signals that the session expired, with a message code string; equality compares that code.
 */
package com.zennotor.vcc.android.events.interaction

data class SessionExpiredEvent(val messageCode: String)

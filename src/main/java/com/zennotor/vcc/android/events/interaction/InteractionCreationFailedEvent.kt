/*
 * Reports a failed interaction creation; safeMessage returns the exception's message when present,
 * and otherwise returns message.
 */
package com.zennotor.vcc.android.events.interaction

class InteractionCreationFailedEvent(val title: String? = null, val message: String = "", val exception: Throwable? = null) {
    val safeMessage: String
        get() = exception?.message ?: message
}

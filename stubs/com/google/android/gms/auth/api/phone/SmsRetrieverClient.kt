/*
 * Stand-in for Play services' SMS Retriever client (play-services-auth-api-phone is served by no
 * registry). There is no SMS Retriever service behind it: it never receives an SMS, and
 * startSmsRetriever() returns a task that has already failed, so callers' failure listeners run.
 */
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SmsRetrieverClient(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun startSmsRetriever(): Task<Void> =
        Tasks.forException(UnsupportedOperationException("SMS Retriever is not available in this build"))

    /** The SMS User Consent request: fails the same way, so no consent prompt is ever broadcast. */
    fun startSmsUserConsent(@Suppress("UNUSED_PARAMETER") senderPhoneNumber: String?): Task<Void> =
        Tasks.forException(UnsupportedOperationException("SMS User Consent is not available in this build"))
}

/*
 * Stand-in for Play services' SMS Retriever entry point (play-services-auth-api-phone is served by
 * no registry). It only hands out a client for the given context; this build has no SMS Retriever
 * service, so no SMS is ever received through it.
 */
package com.google.android.gms.auth.api.phone

import android.content.Context

object SmsRetriever {
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient(context)
}

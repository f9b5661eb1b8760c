/*
 * Adds the TMX session id header for the authorization interceptor; it suspends because fetching
 * the id does.
 */
@file:JvmName("GraphqlAuthorizationInterceptorKt")

package com.sc.core_network.interceptor

import app.session3.AuthManager
import app.tmx2.TmxSessionHolder
import crypto.StringLookup
import okhttp3.Request

/**
 * Adds the TMX session id header for authenticated users or for requests whose header
 * carries the matching value.
 */
suspend fun Request.Builder.addTMXSessionIdHeader(request: Request, authSession: AuthManager) {
    if (authSession.isAuthenticated ||
        (request.headers[StringLookup.get(2751)] == StringLookup.get(2752))
    ) {
        // The id is fetched on each call and is not cached here.
        addHeader(StringLookup.get(2753), TmxSessionHolder.getSessionId().orEmpty())
    }
}

/*
 * Adds session and device headers to every outgoing GraphQL request and then stores tokens the
 * server sends back. It reads the SDK configuration from IdvSdkHolder and throws
 * IllegalStateException if none is set. It builds headers from the configuration's tokens, locale
 * and device fields and points the request at the configured GraphQL URL. Fixed headers, the
 * current session id and selected cookies from the cookie jar are added next. After the chain
 * proceeds, two response headers, when present, are written to IdvCache as the access and refresh
 * tokens.
 */
package com.sc.idv.network.client.graphql.interceptor

import com.sc.idv.domain.SessionDataKey
import app.network6.SessionIds
import crypto.StringLookup
import db.sqlite.ResourceTextHelper
import idv.core.IdvCache
import idv.sdk.IdvSdkHolder
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.Interceptor

internal class GraphqlAuthorizationInterceptor(
    private val cookieJar: CookieJar
) : Interceptor {

    /**
     * runBlocking runs the body synchronously on OkHttp's thread, so the interceptor blocks until
     * the response comes back.
     */
    override fun intercept(chain: Interceptor.Chain) = runBlocking {
        val request = chain.request()

        val config = IdvSdkHolder.instance
            ?: throw IllegalStateException(StringLookup.get(9832))

        val headers = config.run {
            request.newBuilder().apply {
                // header replaces any existing value with that name, while the addHeader calls
                // below append, so these two token headers are set once while other names may
                // repeat.
                header(StringLookup.get(9809), StringLookup.get(9808) + accessToken)
                header(StringLookup.get(9810), accessToken)
                addHeader(StringLookup.get(9811), countryCode)
                addHeader(StringLookup.get(9812), countryCode)
                addHeader(StringLookup.get(9813), languageCode)
                addHeader(StringLookup.get(9814), StringLookup.get(9815))
                addHeader(StringLookup.get(9816), userAgent)
                addHeader(StringLookup.get(9817), channel)
                addHeader(StringLookup.get(9818), deviceMode)
                // The optional fields are sent only when non-blank, so an empty or whitespace-only
                // value adds no header.
                if (refreshToken.isNotBlank()) addHeader(StringLookup.get(9819), refreshToken)
                if (expireIn.isNotBlank()) addHeader(StringLookup.get(9820), expireIn)
                if (refreshTime.isNotBlank()) addHeader(StringLookup.get(9821), refreshTime)
                if (tmxId.isNotBlank()) addHeader(StringLookup.get(9822), tmxId)
                // The request's URL is replaced by the configured GraphQL endpoint, whatever the
                // caller targeted.
                url(graphqlUrl)
            }
        }
        val headersWithCookies = headers
            .header(
                StringLookup.get(9824),
                ResourceTextHelper.getText(StringLookup.get(9823))
            )
            .header(
                StringLookup.get(9825), SessionIds.sessionId
            )
            .header(
                StringLookup.get(9826), StringLookup.get(9827)
            )
            .apply {
                // Forward the matching cookies as request headers
                val cookies = cookieJar.loadForRequest(request.url)
                // Cookies are loaded for the original request URL, not the rewritten one. Only
                // cookies whose name matches one fixed name, ignoring case, are copied as headers
                // under their own name.
                for (cookie in cookies) {
                    if (cookie.name.equals(StringLookup.get(9828), ignoreCase = true)) {
                        addHeader(cookie.name, cookie.value)
                    }
                }
            }.build()
        // Only the rebuilt request is sent down the chain; the original one is not forwarded.
        val response = chain.proceed(headersWithCookies)
        // Store the tokens returned by the server
        response.headers[StringLookup.get(9829)]?.also {
            // Each token is saved only when its header is present; a missing header means saveData
            // is not called for that key.
            IdvCache.getInstance().apply {
                saveData(SessionDataKey.ACCESS_TOKEN, it)
            }
        }
        response.headers[StringLookup.get(9831)]?.also {
            IdvCache.getInstance().apply {
                saveData(SessionDataKey.REFRESH_TOKEN, it)
            }
        }
        // The response is returned as received; only its headers were read.
        response
    }

}

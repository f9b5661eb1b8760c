/*
 * Rewrites every outgoing request with app, session, language and cookie headers, sends it down
 * the chain, and then copies selected response headers back into session state. One header on the
 * incoming request, the request-type header, decides which optional headers are added. For four of
 * its values, it also sends the request to the channel URL from appConfig and stores campaign and
 * screen-name values from the response. tokenStore and authSession are read before sending and
 * written after the response arrives.
 */
package com.sc.core_network.interceptor

import app.common.StringStore
import app.config5.CommonConfigProvider
import app.network.correlation.CorrelationHeaders
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.network.interceptors.findContentType
import app.session3.AuthManager
import app.session3.NetworkCallbacks
import app.session3.SessionStore
import app.tmx2.TmxSessionHolder
import com.sc.core_logger.Logger
import com.sc.core_network.util.UserAgentUtil
import com.sc.core_starter.i18n.Language
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * This [Interceptor] is used to add authorization headers for [Interceptor.Chain.request]
 */
class GraphqlAuthorizationInterceptor(
    private val appConfig: CommonConfigProvider,
    private val tokenStore: SessionStore,
    private val authSession: AuthManager,
    private val callbacks: NetworkCallbacks,
    private val userAgentUtil: UserAgentUtil,
    private val cookieJar: CookieJar
) : ExtendedPrioritizedInterceptor {

    override fun getPriority() = InterceptorLoadPriority.Base

    /**
     * runBlocking lets the synchronous OkHttp intercept call the suspend helper
     * addTMXSessionIdHeader, blocking the calling thread until the whole exchange finishes.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        // The same header name carries the stored nonce out and is read back from the response,
        // where its value is saved through tokenStore.setNonce.
        val nonceHeader = StringLookup.get(39494)
        // Header whose value decides which extra headers the request gets
        val requestTypeHeader = StringLookup.get(39499)
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        builder.addHeader(StringLookup.get(39501), appConfig.appName)
        builder.addHeader(StringLookup.get(39502), appConfig.appName)
        builder.addHeader(StringLookup.get(39503), StringLookup.get(39504))

        val navigationPath = originalRequest.url.findContentType()
        if (navigationPath != null) {
            // Removing first leaves exactly one value even when the caller already set this
            // header.
            builder.removeHeader(StringLookup.get(39505))
            builder.addHeader(StringLookup.get(39505), navigationPath)
        }

        if (originalRequest.headers[requestTypeHeader] == StringLookup.get(39506) || originalRequest.headers[requestTypeHeader] == StringLookup.get(39507)) {
            builder.addHeader(StringLookup.get(39508), StringLookup.get(39509))
        }
        if (originalRequest.headers[requestTypeHeader] == StringLookup.get(39510) || originalRequest.headers[requestTypeHeader] == StringLookup.get(39511)) {
            builder.addHeader(StringLookup.get(39512), StringStore.value)
        }
        if (originalRequest.headers[requestTypeHeader] == StringLookup.get(39498) ||
            originalRequest.headers[requestTypeHeader] == StringLookup.get(39497) ||
            originalRequest.headers[requestTypeHeader] == StringLookup.get(39496) ||
            originalRequest.headers[requestTypeHeader] == StringLookup.get(39495)
        ) {
            // Replaces the whole request URL; the request-type header is left in place, so the
            // same four-value check after proceed matches the same requests.
            builder.url(appConfig.channel)
            builder.addHeader(StringLookup.get(39515), StringLookup.get(39516))

            if (authSession.url.isNotBlank()) {
                Logger.debug(StringLookup.get(39517) + authSession.url)
                // header() drops earlier values of that name, while the later path-based addHeader
                // for the same name appends another value.
                builder.header(StringLookup.get(39513), StringLookup.get(39514) + authSession.url)
                builder.header(StringLookup.get(39518), authSession.url)
            }
        }

        // Session id, token and nonce are each added only when the store returns non-null, so
        // missing values send no header at all.
        val sessionId = tokenStore.sessionId
        sessionId?.let {
            builder.addHeader(StringLookup.get(39519), sessionId)
        }
        val token = tokenStore.token
        token?.let {
            builder.addHeader(StringLookup.get(39520), token)
        }
        val nonce = tokenStore.nonce
        nonce?.let {
            builder.addHeader(nonceHeader, nonce)
        }
        if (authSession.path.isNotEmpty()) {
            Logger.debug(StringLookup.get(39521) + authSession.path)
            builder.addHeader(StringLookup.get(39513), StringLookup.get(39514) + authSession.path)
        }

        if (authSession.isAuthenticated) {
            val sessionID = TmxSessionHolder.getSessionId().orEmpty()
            builder.addHeader(StringLookup.get(39522), sessionID)
        }

        builder.addTMXSessionIdHeader(originalRequest, authSession)

        // Replace any existing user agent header
        builder.removeHeader(StringLookup.get(39523))
        builder.addHeader(StringLookup.get(39523), userAgentUtil.buildUserAgent())

        when {
            // equals with ignoreCase returns false when the request-type header is absent, so such
            // requests take the else branch. Language.valueOf throws if the uppercased environment
            // names no constant, failing the request.
            StringLookup.get(39524).equals(originalRequest.headers[requestTypeHeader], true) ->
                builder.addHeader(StringLookup.get(39526), Language.valueOf(appConfig.environment.uppercase(Locale.ROOT)).serverLanguage.lowercase(Locale.ROOT))
            else ->
                builder.addHeader(StringLookup.get(39526), Language.valueOf(appConfig.environment.uppercase(Locale.ROOT)).serverLanguage)
        }

        CorrelationHeaders.addRequestHeaders(builder)

        // Only cookies whose name starts with the prefix, compared case-insensitively, are copied,
        // each as a header named after the cookie with the cookie's value.
        cookieJar.loadForRequest(originalRequest.url).forEach { cookie ->
            if (cookie.name.startsWith(StringLookup.get(39528), true))
                builder.addHeader(cookie.name, cookie.value)
        }

        // The callbacks receive the builder after every other header is added and before build().
        callbacks.addCallback(builder)

        val request = builder.build()
        val response = chain.proceed(request)
        response.header(nonceHeader)?.let {
            tokenStore.setNonce(it)
        }

        if (request.headers[requestTypeHeader] == StringLookup.get(39498) ||
            request.headers[requestTypeHeader] == StringLookup.get(39497) ||
            request.headers[requestTypeHeader] == StringLookup.get(39496) ||
            request.headers[requestTypeHeader] == StringLookup.get(39495)
        ) {
            response.headers[StringLookup.get(39530)]?.let {
                authSession.setCampaign(it)
            }
            response.headers[StringLookup.get(39531)]?.let {
                authSession.setScreenName(it)
            }
        }

        // Runs for every response, whatever the request type, before it is returned up the chain.
        callbacks.handleRequest(response)

        response
    }

    companion object
}

/*
 * Adds tracing headers to every outgoing OkHttp request: a fresh UUID for each request, and a
 * session-wide UUID kept in the SessionStore. The session value is created on the first request
 * that finds it blank and then reused. All requests of one session therefore share it, while each
 * request still gets its own request ID. A fixed channel header is added alongside both.
 */
package app.network.interceptors

import app.session3.SessionStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.UUID

/**
 * Interceptor class for managing correlation IDs for requests.
 * This interceptor adds unique request and session correlation IDs to the headers of each request for tracing purposes.
 *
 * @property bsoiSessionManager Manager for storing and retrieving session details such as client ID.
 */
class CorrelationIdInterceptor(private val bsoiSessionManager: SessionStore) : Interceptor {

    /**
     * Intercepts and modifies requests to add unique request and session correlation IDs to the headers.
     * It ensures that each request is uniquely identifiable, aiding in debugging and tracing.
     *
     * @param chain The chain of interceptors being processed, representing the current request and the ability to continue.
     * @return The modified HTTP response after adding the correlation IDs.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Generate a unique request correlation ID
        val requestCorrelationId = UUID.randomUUID().toString()

        // Check if session correlation ID is already present; if not, create and store a new one
        if (bsoiSessionManager.clientId.isBlank()) {
            // setUserAgent is the write that getClientId reads back: in BaseSessionManager both
            // use sessionCorrelationId, and getClientId maps null to "", so the first call stores
            // a UUID that every later request reuses.
            bsoiSessionManager.setUserAgent(UUID.randomUUID().toString())  // Store a new session correlation ID if blank
        }

        // Retrieve the session correlation ID from the session manager
        val sessionCorrelationId = bsoiSessionManager.clientId

        // Retrieve the current request from the chain
        val originalRequest: Request = chain.request()

        // Build a new request with the correlation IDs added to the headers
        val request = originalRequest.newBuilder().run {
            // header() replaces any existing value of the same name, so a correlation header the
            // caller already set is overwritten rather than duplicated.
            header("X-SCB-REQUEST-CORRELATION-ID", requestCorrelationId)  // Add request correlation ID
            header("X-SCB-SESSION-CORRELATION-ID", sessionCorrelationId)  // Add session correlation ID
            header("X-SCB-CHANNEL-ID", "android")  // Add channel ID for tracking the source of the request
            build()
        }

        // Proceed with the request chain and return the modified response
        return chain.proceed(request)
    }
}

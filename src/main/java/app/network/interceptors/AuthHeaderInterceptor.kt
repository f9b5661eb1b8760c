/*
 * Adds session credentials and fixed JSON headers to each request, forwards it, and passes the
 * response back to the session helpers. Auth values come from two stores: the session ID from
 * SessionStore and a bearer value from AuthManager, each added only when present. After a
 * successful call, the response headers go to AuthManager and the whole response goes to
 * NetworkCallbacks. A failed TLS handshake skips both, and it is logged only when the certificate
 * path is out of date.
 */
package app.network.interceptors

import app.analytics.AnalyticsLogger
import app.session3.AuthManager
import app.session3.NetworkCallbacks
import app.session3.SessionStore
import com.sc.core_network.interceptor.InterceptorLoadPriority
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

/**
 * Interceptor class for managing authorization headers and handling SSL exceptions in API requests.
 * This interceptor adds auth token, JWT token, and other necessary headers to the request.
 * It also reports out-of-date certificate path errors to Firebase.
 *
 * @property bsoiSessionManager Manager for storing and retrieving session details such as tokens and user agent.
 * @property firebaseManager Manager for logging exceptions to Firebase.
 */
class AuthHeaderInterceptor(
    private val bsoiSessionManager: SessionStore,
    private val cslSessionManager: AuthManager,
    private val firebaseManager: AnalyticsLogger,
    private val cookieCacheManager: NetworkCallbacks
) : PrioritizedInterceptor {
    /**
     * Reports Base as this interceptor's InterceptorLoadPriority; the caller of getPriority
     * decides how that value orders it among other interceptors.
     */
    override fun getPriority(): InterceptorLoadPriority {
        return InterceptorLoadPriority.Base
    }
    /**
     * Intercepts and modifies requests to add authorization headers and headers for SSL errors.
     * This includes adding an auth tokens and a JWT token (if available).
     * Additionally, if an SSL handshake fails because the certificate path is out of date,
     * an exception is logged to Firebase. Handshake failures are rethrown as [IOException].
     *
     * @param chain The chain of interceptors in the request pipeline.
     * @return The response to the intercepted request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Retrieve the current request from the chain
        val originalRequest: Request =
            (chain as RealInterceptorChain).request()

        // Start building the request with new headers
        val requestBuilder: Request.Builder =
            originalRequest.newBuilder()

        // Retrieve the auth token from the session manager and add it to the headers
        bsoiSessionManager.sessionId?.let { authToken ->
            requestBuilder.header("x-auth-token", authToken)
        }
        // Retrieve the JWT token from the session manager and add it to the headers
        cslSessionManager.path.let { jwtToken ->
            if (!jwtToken.isNullOrBlank()) {
                // Added only for a non-null, non-blank value, so an empty path
                // sends no Authorization header at all.
                requestBuilder.header("Authorization", "Bearer $jwtToken")
            }
        }

        // Add content-type, accept, and other common headers to the request
        requestBuilder.apply {
            header("Content-Type", "application/json")
            header("Accept", "application/json")
            header("CSL-CLIENT-VERSION", "2")
            // Add the user agent header from the session manager
            bsoiSessionManager.userAgent?.let { userAgent ->
                header("User-Agent", userAgent)
            }
            // Receives the builder itself, after the fixed headers are set, so anything it adds or
            // replaces ends up in the built request.
            cookieCacheManager.addCallback(this)
        }

        // Build the final request with all added headers
        val request = requestBuilder.build()
        // Execute the request and handle SSL failures
        val response = try {
            chain.proceed(request)
        } catch (e: SSLHandshakeException) {
            // Looks two levels down the cause chain: the handshake exception's cause must itself
            // have a CertPathValidatorException as its cause, and only a message containing
            // "out-of-date" is logged.
            e.cause?.let {
                if (it.cause is CertPathValidatorException) {
                    val exceptionMessage = (it.cause as CertPathValidatorException).message
                    if (exceptionMessage?.contains("out-of-date") == true) {
                        firebaseManager.logException(Exception(exceptionMessage))
                    }
                }
            }
            // Every handshake failure is rethrown, whether logged or not, wrapped as an
            // IOException with the original as its cause; other exceptions from proceed pass
            // through unwrapped.
            throw IOException(e)
        }
        // Reached only when proceed returned; the response is passed on unchanged and returned to
        // the previous interceptor.
        cslSessionManager.addListener(response.headers)
        cookieCacheManager.handleRequest(response)
        return response
    }
}

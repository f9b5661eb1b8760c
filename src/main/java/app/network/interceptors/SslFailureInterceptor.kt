/*
 * Forwards the request unchanged and turns every exception from the rest of the chain into an
 * IOException. When the failure is an unverified peer or a failed TLS handshake, it first calls
 * the optional listener.
 */
package app.network.interceptors

import app.security.SslFailureListener
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Interceptor class designed to handle SSL-related failures during network requests.
 * Upon detecting specific SSL exceptions, this interceptor triggers a listener to handle the failure.
 *
 * @property failureListener : Listener to handle SSL failures
 */
class SslFailureInterceptor constructor(private val failureListener: SslFailureListener?) : Interceptor {

    /**
     * Intercepts the HTTP request and proceeds with the chain.
     * If an SSL-related failure occurs, the listener is triggered to handle the error.
     *
     * @param chain The HTTP interceptor chain
     * @return The HTTP response after processing the request
     * @throws IOException Wrapping any exception thrown while processing the request
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = (chain as RealInterceptorChain).request()
            chain.proceed(request)
        } catch (e: Exception) {
            // Only these two exception types reach the listener; with a null listener nothing is
            // notified, but the exception is still wrapped and rethrown.
            if (e is SSLPeerUnverifiedException || e is SSLHandshakeException) {
                failureListener?.onSslFailure()
            }
            // Wraps every caught exception, IOExceptions included, so the thrown exception's cause
            // is always the original failure.
            throw IOException(e)
        }
    }
}

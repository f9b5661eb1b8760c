/*
 * Passes each request through unchanged. Any exception from the rest of the chain is rethrown as
 * an IOException that wraps it, so callers only ever see IOException from here.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

class ErrorWrappingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            val response = chain.proceed(request)
            response
        } catch (exception: Exception) {
            // SSL verification and handshake failures take exactly the same path as every other
            // exception.
            when (exception) {
                is SSLPeerUnverifiedException,
                is SSLHandshakeException,
                -> throw IOException(exception)
                else                      -> throw IOException(exception)
            }
        }
    }
}

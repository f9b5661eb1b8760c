/*
 * Passes each request through unchanged, but any Exception thrown further down the chain, SSL
 * handshake and peer verification failures included, is rethrown as an IOException that keeps the
 * original exception as its cause.
 */
package app.network4

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

class ExceptionWrappingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (exception: Exception) {
            when (exception) {
                is SSLPeerUnverifiedException, is SSLHandshakeException -> {
                    // SSL peer verification or handshake error
                    throw IOException(exception)
                }
                else -> throw IOException(exception)
            }
        }
    }
}

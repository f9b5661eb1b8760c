/*
 * Tags every outgoing request with a new random UUID correlation ID and a fixed android channel ID
 * before passing it down the chain.
 */
package app.network4

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class CorrelationIdInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val correlationId = UUID.randomUUID().toString()
        
        // addHeader appends, so any header of the same name already on the request is kept
        // alongside the new one.
        val request = chain.request().newBuilder()
            .addHeader("X-SCB-REQUEST-CORRELATION-ID", correlationId)
            .addHeader("X-SCB-CHANNEL-ID", "android")
            .build()

        return chain.proceed(request)
    }
}

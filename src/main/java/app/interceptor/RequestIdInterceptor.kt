/*
 * Adds a fresh random UUID as a correlation header, plus a fixed channel header, to every outgoing
 * request before passing it down the chain.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class RequestIdInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val correlationId = UUID.randomUUID().toString()
        val request = chain.request().newBuilder()
            .header("X-SCB-REQUEST-CORRELATION-ID", correlationId)
            .header("X-SCB-CHANNEL-ID", "android")
            .build()
        return chain.proceed(request)
    }
}

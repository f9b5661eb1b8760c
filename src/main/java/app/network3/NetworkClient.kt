/*
 * Builds one shared client when first accessed, with four 30-second settings, an interceptor that
 * stamps identity and correlation headers on every request, and optional certificate pinning.
 */
package app.network3

import app.logging.config.LoggingConfig
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.UUID
import java.util.concurrent.TimeUnit

object NetworkClient {
    val client: OkHttpClient = OkHttpClient().newBuilder().apply {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        callTimeout(30, TimeUnit.SECONDS)
        retryOnConnectionFailure(false)

        addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val realChain = chain as RealInterceptorChain
                val original = realChain.request()
                val requestBuilder = original.newBuilder()

                // Read on every request, so provider changes reach the next call.
                val userId = LoggingConfig.userIdProvider?.invoke()
                requestBuilder.addHeader("Authorization", "Bearer $userId")

                val customSessionId = LoggingConfig.sessionToken ?: ""
                requestBuilder.addHeader("X-SCB-SESSION-CORRELATION-ID", customSessionId)
                // A fresh UUID per request, whereas the session id repeats until the token
                // changes.
                val randomUUID = UUID.randomUUID().toString()
                requestBuilder.addHeader("X-SCB-REQUEST-CORRELATION-ID", randomUUID)
                // Add content-type header
                requestBuilder.addHeader("Content-Type", "application/json")
                return realChain.proceed(requestBuilder.build())
            }
        })

        // Add certificate pinning if pins are provided
        LoggingConfig.customHeaders?.let { customCertificates ->
            if (customCertificates.isNotEmpty()) {
                // Each entry pairs a host pattern with its pins; the pinner is built only for a
                // non-empty map, and the map is read once, when the client is built.
                val certificatePinner = CertificatePinner.Builder()
                customCertificates.forEach { (domain, pins) ->
                    certificatePinner.add(domain, *pins.toTypedArray())
                }
                certificatePinner(certificatePinner.build())
            }
        }
    }.build()

}

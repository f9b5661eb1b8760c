/*
 * Builds one shared client when first accessed, with four 30-second settings, an interceptor that
 * stamps identity and correlation headers on every request, and optional certificate pinning.
 */
package app.network3

import app.logging.config.LoggingConfig
import ke0.c0_2
import ke0.t_2
import ke0.w
import ke0.x_2
import okhttp3.CertificatePinner
import pe0.g_2
import java.util.UUID
import java.util.concurrent.TimeUnit

object NetworkClient {
    val client: w = w(w().c().apply {
        d(30, TimeUnit.SECONDS)
        b(30, TimeUnit.SECONDS)
        g(30, TimeUnit.SECONDS)
        j(30, TimeUnit.SECONDS)
        h = false

        a(object : t_2 {
            override fun intercept(chain: t_2.a_2): c0_2 {
                val realChain = chain as g_2
                val original = realChain.e
                val requestBuilder = x_2.a_2(original)

                // Read on every request, so provider changes reach the next call.
                val userId = LoggingConfig.userIdProvider?.invoke()
                requestBuilder.a("Authorization", "Bearer $userId")

                val customSessionId = LoggingConfig.sessionToken ?: ""
                requestBuilder.a("X-SCB-SESSION-CORRELATION-ID", customSessionId)
                // A fresh UUID per request, whereas the session id repeats until the token
                // changes.
                val randomUUID = UUID.randomUUID().toString()
                requestBuilder.a("X-SCB-REQUEST-CORRELATION-ID", randomUUID)
                // Add content-type header
                requestBuilder.a("Content-Type", "application/json")
                return realChain.b(requestBuilder.b())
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
                c(certificatePinner.build())
            }
        }
    })

}

/*
 * Builds, once and on first use, the Retrofit API object the SDK calls through. Reading api
 * creates retrofit, which creates okHttpClient, so SCMSSClient's baseUrl, http1Only and debug are
 * read only at that first access and later changes are not seen. Each lazy is synchronized, so
 * concurrent first calls build a single client.
 */
package com.alnonia.mss.sdk.apiservice

import com.alnonia.mss.sdk.SCMSSClient
import survey.QuestionJsonMapper
import ke0.m_2
import ke0.s_2
import ke0.w
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class ApiService {
    companion object {
        private val okHttpClient: w by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Server certificates are checked against the platform's default trust store
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory returns no X509 manager, which
            // fails building the client.
            val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            w.a_2().apply {
                d(60, TimeUnit.MINUTES)
                g(60, TimeUnit.MINUTES)
                b(60, TimeUnit.MINUTES)

                val connectionPool = m_2()
                // Field a is written while holding the pool's monitor, before d() is called and
                // the pool is attached to the builder.
                synchronized(connectionPool) {
                    connectionPool.a = 10
                }
                connectionPool.d()
                a = connectionPool

                i(sslSocketFactory, trustManager)

                // When http1Only is set, the list passed holds only HTTP_1_1.
                if (SCMSSClient.http1Only) {
                    f(
                        listOf(
                            Protocol.HTTP_1_1
                        )
                    )
                }
                if (SCMSSClient.debug) {
                    a(
                        HttpLoggingInterceptor()
                            .apply {
                                // BODY level logs headers and full request and response bodies,
                                // and the interceptor is added only in debug.
                                level = HttpLoggingInterceptor.Level.BODY
                            }
                    )
                }
            }.run {
                w(this)
            }
        }

        private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            var baseUrl: s_2? = null
            try {
                val urlBuilder = s_2.a_2()
                urlBuilder.e(null, SCMSSClient.baseUrl)
                baseUrl = urlBuilder.b()
            } catch (e: IllegalArgumentException) {
                // a malformed base URL stays null
            }
            // If baseUrl stayed null, the !! throws NullPointerException here; Kotlin's lazy then
            // keeps retrying this initializer on each later access to retrofit or api.
            Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .addConverterFactory(
                    GsonConverterFactory.create(QuestionJsonMapper.questionMapper)
                ).client(okHttpClient)
                .build()
        }

        val api: Api by lazy { retrofit.create(Api::class.java) }
    }

}

/*
 * Builds, once and on first use, the Retrofit API object the SDK calls through. Reading api
 * creates retrofit, which creates okHttpClient, so SCMSSClient's baseUrl, http1Only and debug are
 * read only at that first access and later changes are not seen. Each lazy is synchronized, so
 * concurrent first calls build a single client.
 */
package com.alnonia.mss.sdk.apiservice

import com.alnonia.mss.sdk.SCMSSClient
import survey.QuestionJsonMapper
import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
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
        private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Server certificates are checked against the platform's default trust store
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory returns no X509 manager, which
            // fails building the client.
            val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            OkHttpClient.Builder().apply {
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)

                // A pool keeping up to 10 idle connections.
                val connectionPool = ConnectionPool(10, 5, TimeUnit.MINUTES)
                connectionPool(connectionPool)

                sslSocketFactory(sslSocketFactory, trustManager)

                // When http1Only is set, the list passed holds only HTTP_1_1.
                if (SCMSSClient.http1Only) {
                    protocols(
                        listOf(
                            Protocol.HTTP_1_1
                        )
                    )
                }
                if (SCMSSClient.debug) {
                    addInterceptor(
                        HttpLoggingInterceptor()
                            .apply {
                                // BODY level logs headers and full request and response bodies,
                                // and the interceptor is added only in debug.
                                level = HttpLoggingInterceptor.Level.BODY
                            }
                    )
                }
            }.build()
        }

        private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            var baseUrl: HttpUrl? = null
            try {
                baseUrl = SCMSSClient.baseUrl.toHttpUrl()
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

/*
 * Extends ClassBasedSocketAdapter with factory matching and reflective trust-manager lookup. A
 * factory matches when it is an instance of sslSocketFactoryClass, and its trust manager is read
 * from fields of its sslParameters object.
 */
package app.tls

import app.util.ReflectionUtil
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class ReflectiveSocketAdapter(
    sslSocketClass: Class<in SSLSocket>,
    @JvmField val sslSocketFactoryClass: Class<in SSLSocketFactory>,
    @JvmField val sslParametersClass: Class<*>
) : ClassBasedSocketAdapter(sslSocketClass) {

    @Throws(IllegalAccessException::class)
    override fun getTrustManager(
        sslSocketFactory: SSLSocketFactory
    ): X509TrustManager? {
        val sslParameters = ReflectionUtil.readField(
            sslParametersClass, sslSocketFactory, "sslParameters"
        )
        // Throws NullPointerException if the sslParameters read gave null.
        sslParameters!!
        // Prefers a field named x509TrustManager and falls back to trustManager only when the
        // first read yields null.
        return ReflectionUtil.readField(
            X509TrustManager::class.java,
            sslParameters,
            "x509TrustManager"
        ) ?: ReflectionUtil.readField(
            X509TrustManager::class.java,
            sslParameters,
            "trustManager"
        )
    }

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return sslSocketFactoryClass.isInstance(sslSocketFactory)
    }
}

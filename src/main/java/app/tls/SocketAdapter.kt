/*
 * Contract for per-socket TLS helpers: check whether a socket belongs to the adapter, configure it
 * with hostname and protocols, then read back the selected protocol.
 */
package app.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

interface SocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    /**
     * Factory matching and trust-manager lookup default to false and null, so adapters override
     * them only when needed.
     */
    fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return false
    }

    @Throws(IllegalAccessException::class)
    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    fun isSupported(): Boolean

    fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
}

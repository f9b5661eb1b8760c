/*
 * Handles Conscrypt-backed TLS sockets. Every per-socket call first checks Conscrypt.isConscrypt,
 * so sockets from other providers are left untouched and yield null. The companion FACTORY lets a
 * DelegatingSocketAdapter create this adapter only once it sees a matching socket.
 */
package app.tls

import app.tls.DelegatingSocketAdapter.SocketAdapterFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns the ALPN protocol Conscrypt reports for the socket, or null for a non-Conscrypt
        // socket.
        return if (!matchesSocket(sslSocket)) null else Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            // Enables TLS session tickets, then advertises the ALPN list that Platform.alpnProtocolNames builds
            // from protocols, converted to an array.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val instance = Platform.Companion
            val uniqueProtocols = Platform.alpnProtocolNames(protocols)
            val protocolArray = uniqueProtocols.toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, protocolArray)
        }
    }

    override fun isSupported(): Boolean {
        val supported = ConscryptPlatform.isSupported
        return ConscryptPlatform.isSupported
    }

    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return false
    }

    companion object {
        @JvmField
        val FACTORY: SocketAdapterFactory = object :
            SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                val supported = ConscryptPlatform.isSupported
                // Matches only when ConscryptPlatform.isSupported holds and the socket is a Conscrypt one;
                // Conscrypt.isConscrypt is not reached when the first check fails.
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}

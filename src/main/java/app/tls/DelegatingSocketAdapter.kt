/*
 * Defers to an adapter built by a SocketAdapterFactory. The first socket the factory matches
 * creates the delegate, which is then reused for every later socket. Until that happens,
 * configureSocket does nothing and getSelectedProtocol returns null.
 */
package app.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class DelegatingSocketAdapter(
    @JvmField val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    /**
     * Null until the first matching socket arrives; this class writes it only inside
     * synchronized(this).
     */
    @JvmField
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The lock covers only the check-and-create, so two threads cannot both build a delegate;
        // the delegate's own call runs outside the lock.
        return synchronized(this) {
            if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                delegate = socketAdapterFactory.create(sslSocket)
            }
            delegate
        }?.getSelectedProtocol(sslSocket)
    }

    override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        synchronized(this) {
            if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                delegate = socketAdapterFactory.create(sslSocket)
            }
            delegate
        }?.configureSocket(sslSocket, hostname, protocols)
    }
    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return false
    }


    /**
     * Always true; whether any socket is actually handled depends on the factory instead.
     */
    override fun isSupported(): Boolean = true

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}

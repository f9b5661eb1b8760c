/*
 * Adapts the library WebSocketFactory to the app's KawasakiWebSocketFactory interface by
 * forwarding every call to one injected instance. Socket creation accepts a String, URI or URL,
 * with or without a timeout. Any IOException from the library passes straight through. Settings
 * applied here change the wrapped factory, so they affect every socket it creates afterwards.
 */
package com.zennotor.vcc.shared.communication

import javax.inject.Inject
import javax.inject.Singleton
import com.neovisionaries.ws.client.ProxySettings
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketFactory
import java.io.IOException
import java.net.URI
import java.net.URL
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

/**
 * Holds no state of its own; proxy settings, timeouts and socket factories all live in the wrapped
 * factory.
 */
@Singleton
class PelvitorKawasakiWebSocketFactory @Inject constructor(
    private val kawasakiWebSocketFactory: WebSocketFactory
) : KawasakiWebSocketFactory {
    @Throws(IOException::class)
    override fun createSocket(uri: String): WebSocket {
        return kawasakiWebSocketFactory.createSocket(uri)
    }

    override fun getProxySettings(): ProxySettings {
        return kawasakiWebSocketFactory.proxySettings
    }

    /**
     * Returns this wrapper rather than the library factory, so chained calls stay on the
     * KawasakiWebSocketFactory interface.
     */
    override fun setConnectionTimeout(timeout: Int): KawasakiWebSocketFactory {
        kawasakiWebSocketFactory.setConnectionTimeout(timeout)
        return this
    }

    override fun setSSLSocketFactory(socketFactory: SSLSocketFactory) {
        kawasakiWebSocketFactory.setSSLSocketFactory(socketFactory)
    }

    override fun setSocketFactory(factory: SocketFactory) {
        kawasakiWebSocketFactory.setSocketFactory(factory)
    }

    @Throws(IOException::class)
    override fun createSocket(uri: String, timeout: Int): WebSocket {
        return kawasakiWebSocketFactory.createSocket(uri, timeout)
    }

    @Throws(IOException::class)
    override fun createSocket(uri: URI): WebSocket {
        return kawasakiWebSocketFactory.createSocket(uri)
    }

    @Throws(IOException::class)
    override fun createSocket(uri: URI, timeout: Int): WebSocket {
        return kawasakiWebSocketFactory.createSocket(uri, timeout)
    }

    @Throws(IOException::class)
    override fun createSocket(url: URL): WebSocket {
        return kawasakiWebSocketFactory.createSocket(url)
    }

    @Throws(IOException::class)
    override fun createSocket(url: URL, timeout: Int): WebSocket {
        return kawasakiWebSocketFactory.createSocket(url, timeout)
    }
}

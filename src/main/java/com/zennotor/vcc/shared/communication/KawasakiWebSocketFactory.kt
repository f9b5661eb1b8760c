/*
 * The app's face of nv-websocket-client's WebSocketFactory (PelvitorKawasakiWebSocketFactory
 * forwards each member to the library's factory). Written from that implementation.
 */
package com.zennotor.vcc.shared.communication

import com.neovisionaries.ws.client.ProxySettings
import com.neovisionaries.ws.client.WebSocket
import java.io.IOException
import java.net.URI
import java.net.URL
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

interface KawasakiWebSocketFactory {
    @Throws(IOException::class)
    fun createSocket(uri: String): WebSocket

    @Throws(IOException::class)
    fun createSocket(uri: String, timeout: Int): WebSocket

    @Throws(IOException::class)
    fun createSocket(uri: URI): WebSocket

    @Throws(IOException::class)
    fun createSocket(uri: URI, timeout: Int): WebSocket

    @Throws(IOException::class)
    fun createSocket(url: URL): WebSocket

    @Throws(IOException::class)
    fun createSocket(url: URL, timeout: Int): WebSocket

    fun getProxySettings(): ProxySettings

    fun setConnectionTimeout(timeout: Int): KawasakiWebSocketFactory

    fun setSSLSocketFactory(socketFactory: SSLSocketFactory)

    fun setSocketFactory(factory: SocketFactory)
}

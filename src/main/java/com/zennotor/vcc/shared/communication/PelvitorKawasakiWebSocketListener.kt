/*
 * Logs the life of a WebSocket connection without acting on it. The library calls each override,
 * and each one writes a Timber line tagged with the connection's content type. Lifecycle,
 * handshake, frame, message and thread events are logged at debug level, and failures at error
 * level. The listener changes no state and returns nothing, so registering it adds logging only
 * and leaves frame handling and reconnection untouched.
 */
package com.zennotor.vcc.shared.communication

import timber.log.Timber
import com.neovisionaries.ws.client.ThreadType
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketListener
import com.neovisionaries.ws.client.WebSocketState
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/**
 * contentType is only a tag for the log lines. When the default null is used, every message prints
 * "null" in its place, so several sockets can only be told apart if each gets its own value.
 */
class PelvitorKawasakiWebSocketListener(private val contentType: TransmissionContentTypes? = null) : WebSocketListener {

    override fun onStateChanged(
        webSocket: WebSocket,
        webSocketState: WebSocketState
    ) {
        // Every state transition reaches this hook, so it traces the whole connect and close
        // sequence in the debug log.
        Timber.d("WebSocket onStateChanged contentType:%s, webSocketState:%s", contentType, webSocketState)
    }

    override fun onConnected(
        webSocket: WebSocket,
        headers: Map<String, List<String>>
    ) {
        // The map holds the handshake response headers and is printed as a whole.
        Timber.d("WebSocket onConnected contentType:%s, map:%s", contentType, headers)
    }

    override fun onConnectError(
        webSocket: WebSocket,
        exception: WebSocketException
    ) {
        // Passing the exception first makes Timber record its stack trace with the message.
        Timber.e(exception, "WebSocket onConnectError contentType:%s", contentType)
    }

    override fun onDisconnected(
        webSocket: WebSocket,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
        // Only closedByServer is logged; the server and client close frames are not printed.
        Timber.d("WebSocket onDisconnected contentType:%s, value:%s", contentType, closedByServer)
    }

    override fun onFrameSent(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onFrameSent contentType:%s", contentType)
    }

    override fun onFrameUnsent(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onFrameUnsent contentType:%s", contentType)
    }

    override fun onError(
        websocket: WebSocket,
        cause: WebSocketException
    ) {
        Timber.e(cause, "WebSocket onError contentType:%s", contentType)
    }

    override fun onFrameError(
        websocket: WebSocket,
        cause: WebSocketException,
        frame: WebSocketFrame?
    ) {
        Timber.e(cause, "WebSocket onFrameError contentType:%s", contentType)
    }

    override fun onMessageError(
        websocket: WebSocket,
        cause: WebSocketException,
        frames: List<WebSocketFrame>
    ) {
        // The cause is not passed here, so no stack trace is recorded; only the count of frames in
        // the failed message is logged.
        Timber.e("WebSocket onMessageError contentType:%s, list.size:%s", contentType, frames.size)
    }

    override fun onMessageDecompressionError(
        websocket: WebSocket,
        cause: WebSocketException,
        compressedData: ByteArray
    ) {
        // Only the size of the compressed payload is logged, not the bytes themselves.
        Timber.e(cause, "WebSocket onMessageDecompressionError contentType:%s, bytes.size:%s", contentType, compressedData.size)
    }

    override fun onTextMessageError(
        websocket: WebSocket,
        cause: WebSocketException,
        data: ByteArray
    ) {
        Timber.e(cause, "WebSocket onTextMessageError contentType:%s, bytes.size:%s", contentType, data.size)
    }

    override fun onSendError(
        websocket: WebSocket,
        cause: WebSocketException,
        frame: WebSocketFrame?
    ) {
        Timber.e(cause, "WebSocket onSendError contentType:%s", contentType)
    }

    override fun onUnexpectedError(
        websocket: WebSocket,
        cause: WebSocketException
    ) {
        Timber.e(cause, "WebSocket onUnexpectedError contentType:%s", contentType)
    }

    override fun handleCallbackError(
        websocket: WebSocket,
        cause: Throwable
    ) {
        // Receives exceptions thrown by the other callbacks, so any failure inside this listener
        // ends up logged here too.
        Timber.e(cause, "WebSocket handleCallbackError contentType:%s", contentType)
    }

    override fun onSendingHandshake(
        websocket: WebSocket,
        requestLine: String,
        headers: MutableList<Array<String>>
    ) {
        // Logs the outgoing request line and header pairs before the handshake is sent. Each
        // header is an Array<String>, and %s prints an array's type and hash rather than its
        // entries.
        Timber.d("WebSocket onSendingHandshake contentType:%s, handshake:%s, list:%s", contentType, requestLine, headers)
    }

    override fun onFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        // Called for every incoming frame, alongside the per-type frame hooks below, so each frame
        // can produce more than one debug line.
        Timber.d("WebSocket onFrame contentType:%s", contentType)
    }

    override fun onContinuationFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onContinuationFrame contentType:%s", contentType)
    }

    override fun onTextFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onTextFrame contentType:%s", contentType)
    }

    override fun onBinaryFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onBinaryFrame contentType:%s", contentType)
    }

    override fun onCloseFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onCloseFrame contentType:%s", contentType)
    }

    override fun onPingFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onPingFrame contentType:%s", contentType)
    }

    override fun onPongFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onPongFrame contentType:%s", contentType)
    }

    override fun onTextMessage(
        websocket: WebSocket,
        text: String
    ) {
        // The full message text goes into the debug log, so its size and content appear there as
        // received.
        Timber.d("WebSocket onTextMessage contentType:%s, text:%s", contentType, text)
    }

    // Called instead of the String form only when the socket delivers text messages raw
    // (setDirectTextMessage), which no caller sets.
    override fun onTextMessage(websocket: WebSocket, data: ByteArray) {}

    override fun onBinaryMessage(
        websocket: WebSocket,
        data: ByteArray
    ) {
        // %s on a ByteArray prints its type and hash, not its contents or length.
        Timber.d("WebSocket onBinaryMessage contentType:%s, bytes:%s", contentType, data)
    }

    override fun onSendingFrame(
        websocket: WebSocket,
        frame: WebSocketFrame
    ) {
        Timber.d("WebSocket onSendingFrame contentType:%s", contentType)
    }

    override fun onThreadCreated(
        websocket: WebSocket,
        threadType: ThreadType,
        thread: Thread
    ) {
        // The three thread hooks log only the thread type, which is enough to follow each worker
        // thread from creation through stopping.
        Timber.d("WebSocket onThreadCreated contentType:%s, threadType:%s", contentType, threadType)
    }

    override fun onThreadStarted(
        websocket: WebSocket,
        threadType: ThreadType,
        thread: Thread
    ) {
        Timber.d("WebSocket onThreadStarted contentType:%s, threadType:%s", contentType, threadType)
    }

    override fun onThreadStopping(
        websocket: WebSocket,
        threadType: ThreadType,
        thread: Thread
    ) {
        Timber.d("WebSocket onThreadStopping contentType:%s, threadType:%s", contentType, threadType)
    }
}

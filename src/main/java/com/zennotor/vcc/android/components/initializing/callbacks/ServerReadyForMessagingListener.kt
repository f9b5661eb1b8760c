/*
 * Told when the server becomes ready for chat messages, or stops being ready.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

interface ServerReadyForMessagingListener {
    fun onServerReadyForMessaging()
    fun onServerNotReadyForMessaging()
}

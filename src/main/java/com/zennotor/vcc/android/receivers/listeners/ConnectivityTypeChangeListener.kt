/*
 * Told which kind of network the device is connected through after each connectivity change.
 */
package com.zennotor.vcc.android.receivers.listeners

interface ConnectivityTypeChangeListener {
    enum class ConnectionType {
        NONE,
        WIFI,
        MOBILE,
        OTHER
    }

    fun notifyCurrentConnectionType(connectionType: ConnectionType)
}

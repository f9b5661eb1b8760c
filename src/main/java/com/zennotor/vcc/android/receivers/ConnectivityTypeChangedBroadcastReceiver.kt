/*
 * Receives the connectivity broadcasts (PelvitorConnectivityProvider registers it) and tells its
 * listeners which kind of network the device is on now.
 */
package com.zennotor.vcc.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener.ConnectionType

class ConnectivityTypeChangedBroadcastReceiver : BroadcastReceiver() {
    private val listeners = mutableListOf<ConnectivityTypeChangeListener>()

    fun addListener(listener: ConnectivityTypeChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectivityTypeChangeListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetworkInfo
        val type = when {
            network == null || !network.isConnected -> ConnectionType.NONE
            network.type == ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
            network.type == ConnectivityManager.TYPE_MOBILE -> ConnectionType.MOBILE
            else -> ConnectionType.OTHER
        }
        listeners.toList().forEach { it.notifyCurrentConnectionType(type) }
    }
}

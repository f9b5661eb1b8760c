/*
 * Receives the connectivity broadcasts (PelvitorConnectivityProvider registers it) and tells its
 * listeners whether a network connection is there now.
 */
package com.zennotor.vcc.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener

class ConnectivityAvailabilityBroadcastReceiver : BroadcastReceiver() {
    private val listeners = mutableListOf<ConnectivityAvailabilityListener>()

    fun addListener(listener: ConnectivityAvailabilityListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectivityAvailabilityListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = connectivityManager.activeNetworkInfo?.isConnected == true
        listeners.toList().forEach {
            if (connected) it.notifyConnectionAvailable() else it.notifyConnectionUnavailable()
        }
    }
}

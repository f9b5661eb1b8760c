/*
 * Owns two connectivity broadcast receivers, both listening for the platform connectivity-change
 * action, and passes listener registration on to them. The receivers exist only between
 * registerConnectivityReceivers and unregisterConnectivityReceivers. The add and remove calls use
 * safe calls, so outside that window they silently do nothing. Callers must therefore register the
 * receivers first, then attach listeners, and attach them again after any re-registration.
 */
package com.zennotor.vcc.android.feature.connectivity

import android.content.Context
import android.content.IntentFilter

import app.platform.ReceiverUtils

import com.zennotor.vcc.android.receivers.ConnectivityAvailabilityBroadcastReceiver
import com.zennotor.vcc.android.receivers.ConnectivityTypeChangedBroadcastReceiver
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener

class PelvitorConnectivityProvider : ConnectivityProvider {

    /**
     * Null until registration and again after unregistration; in between it holds whatever
     * listeners were added.
     */
    private var availabilityBroadcaster: ConnectivityAvailabilityBroadcastReceiver? = null
    private var connectionTypeBroadcaster: ConnectivityTypeChangedBroadcastReceiver? = null

    override fun addConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener) {
        availabilityBroadcaster?.addListener(listener)
    }

    override fun addConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener) {
        connectionTypeBroadcaster?.addListener(listener)
    }

    /**
     * Each call builds fresh receivers and replaces both fields, so listeners attached to earlier
     * receivers are not carried over.
     */
    override fun registerConnectivityReceivers(context: Context) {
        val availabilityDispatcher = ConnectivityAvailabilityBroadcastReceiver()
        val typeChangedDispatcher = ConnectivityTypeChangedBroadcastReceiver()
        availabilityBroadcaster = availabilityDispatcher
        connectionTypeBroadcaster = typeChangedDispatcher
        ReceiverUtils.registerAppReceiver(
                context,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
                availabilityDispatcher
        )
        // The second receiver reacts to the same broadcast action but reports type changes rather
        // than availability.
        ReceiverUtils.registerAppReceiver(
                context,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
                typeChangedDispatcher
        )
    }

    override fun removeConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener) {
        availabilityBroadcaster?.removeListener(listener)
    }

    override fun removeConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener) {
        connectionTypeBroadcaster?.removeListener(listener)
    }

    override fun unregisterConnectivityReceivers(context: Context) {
        context.unregisterReceiver(availabilityBroadcaster)
        context.unregisterReceiver(connectionTypeBroadcaster)
        // Cleared so later add or remove calls do nothing until the receivers are registered
        // again.
        availabilityBroadcaster = null
        connectionTypeBroadcaster = null
    }
}

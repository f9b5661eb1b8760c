/*
 * The device's connectivity as the component follows it (PelvitorConnectivityProvider): the
 * receivers it registers and the listeners told of availability and connection type.
 */
package com.zennotor.vcc.android.feature.connectivity

import android.content.Context
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener

interface ConnectivityProvider {
    fun addConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener)
    fun addConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener)
    fun registerConnectivityReceivers(context: Context)
    fun removeConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener)
    fun removeConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener)
    fun unregisterConnectivityReceivers(context: Context)
}

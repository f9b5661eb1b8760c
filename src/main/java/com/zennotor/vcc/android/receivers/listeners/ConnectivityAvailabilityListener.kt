/*
 * Told when the device's network connection comes back or goes away.
 */
package com.zennotor.vcc.android.receivers.listeners

interface ConnectivityAvailabilityListener {
    fun notifyConnectionAvailable()
    fun notifyConnectionUnavailable()
}

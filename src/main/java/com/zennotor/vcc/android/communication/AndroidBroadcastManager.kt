/*
 * Sends broadcasts to the app hosting Pelvitor and registers receivers for its broadcasts
 * (PelvitorAndroidBroadcastManagerWrapper sends each on the app context and a
 * LocalBroadcastManager). Written from its implementation and PelvitorDefaultExternalAppCommunicationApi.
 */
package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import android.os.Bundle

interface AndroidBroadcastManager {

    fun registerReceiver(broadcastId: String, callback: OnIncomingBroadcastListener): BroadcastReceiver

    fun unregisterReceiver(receiver: BroadcastReceiver)

    fun unregisterReceivers(receiversList: List<BroadcastReceiver>)

    fun sendBroadcast(broadcastId: String)

    fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Boolean)

    fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Int)

    interface OnIncomingBroadcastListener {
        fun onIncomingBroadcast(extras: Bundle?)
    }
}

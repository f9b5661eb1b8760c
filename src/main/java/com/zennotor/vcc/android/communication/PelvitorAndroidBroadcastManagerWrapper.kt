/*
 * Sends and receives app broadcasts over two channels at once: the app context and a
 * LocalBroadcastManager bound to the same context. registerReceiver attaches one receiver to both
 * channels and fires its listener only once. Each sendBroadcast overload packs at most one extra
 * into a Bundle and passes it to the private sendBroadcast, which emits the intent on both
 * channels. Receivers returned by registerReceiver must be removed with unregisterReceiver so that
 * both registrations are dropped.
 */
package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.platform.ReceiverUtils
import javax.inject.Inject

class PelvitorAndroidBroadcastManagerWrapper @Inject constructor(val context: Context) :
    AndroidBroadcastManager {

    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)

    override fun registerReceiver(
        broadcastId: String,
        callback: AndroidBroadcastManager.OnIncomingBroadcastListener
    ): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            // Every intent goes out on both channels, so the receiver can be invoked twice for one
            // broadcast. This flag keeps the callback to a single call for the receiver's whole
            // lifetime.
            private var callbackSent = false
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only the first matching broadcast reaches the callback
                intent?.takeIf { it.action == broadcastId && !callbackSent }?.let {
                    callbackSent = true
                    callback.onIncomingBroadcast(it.extras)
                }
            }
        }

        ReceiverUtils.registerAppReceiver(context, IntentFilter(broadcastId), receiver)
        localBroadcastManager.registerReceiver(receiver, IntentFilter(broadcastId))
        return receiver
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Removes both registrations made in registerReceiver.
        context.unregisterReceiver(receiver)
        localBroadcastManager.unregisterReceiver(receiver)
    }

    override fun unregisterReceivers(receiversList: List<BroadcastReceiver>) {
        receiversList.forEach {
            unregisterReceiver(it)
        }
    }

    override fun sendBroadcast(broadcastId: String) {
        // A null bundle sends the action with no extras.
        sendBroadcast(broadcastId, null)
    }

    override fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(extrasKey, extrasValue)
        sendBroadcast(broadcastId, bundle)
    }

    override fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Int) {
        val bundle = Bundle()
        bundle.putInt(extrasKey, extrasValue)
        sendBroadcast(broadcastId, bundle)
    }

    private fun sendBroadcast(broadcastId: String, bundle: Bundle?) {
        val intent = Intent()
        intent.action = broadcastId

        bundle?.let {
            intent.putExtras(bundle)
        }
        // The global send is asynchronous, while the sync local send below dispatches to matching
        // local receivers before it returns.
        context.sendBroadcast(intent)

        // Delivers local receivers synchronously
        localBroadcastManager.sendBroadcastSync(intent)
    }
}

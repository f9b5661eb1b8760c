/*
 * Stores an extra from each broadcast it receives in a static field that SocialShareHandler reads,
 * then clears, when the share chooser's result arrives.
 */
package com.sc.securewebview.jshandler.social_sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import crypto.StringLookup

/**
 * Receives the component that was picked in the share chooser.
 */
class ShareChooserPendingIntent : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        // Broadcasts without extras leave the earlier value untouched.
        if (extras != null) {
            chosenComponent =
                extras[StringLookup.lookup(8747)]
                    .toString()
        }
    }

    companion object {
        @JvmField
        var chosenComponent: String? = null //cls of selected app
    }
}

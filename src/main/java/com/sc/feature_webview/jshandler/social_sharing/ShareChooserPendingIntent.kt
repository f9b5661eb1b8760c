/*
 * Broadcast receiver that records the component picked in the share chooser into a shared static
 * field, which SocialSharingHandler reads and clears when the share result arrives.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import eqwhbtf.an_2

/**
 * Static class to pass the chosen extra to caller.
 */
open class ShareChooserPendingIntent : BroadcastReceiver() {
    override  fun onReceive(context: Context, intent: Intent) {
        intent.extras?.let {
            // A missing value still becomes the text "null", because toString is called on the
            // nullable result.
            chosenComponent = it.get(an_2.a(27152)).toString()
        }
    }

    companion object {
        @JvmField
        var chosenComponent: String? = null
    }
}

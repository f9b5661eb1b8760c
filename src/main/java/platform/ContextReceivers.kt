/*
 * Registers an app receiver from a Context, with the export flag and broadcast permission that
 * ReceiverUtils.registerAppReceiver chooses.
 */
package platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.platform.ReceiverUtils

fun Context.registerAppReceiver(filter: IntentFilter, receiver: BroadcastReceiver?): Intent? =
    ReceiverUtils.registerAppReceiver(this, filter, receiver)

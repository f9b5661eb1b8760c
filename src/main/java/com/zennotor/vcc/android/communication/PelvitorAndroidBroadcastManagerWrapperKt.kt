/*
 * A private Context extension that forwards receiver registration to
 * ReceiverUtils.registerAppReceiver and returns its result; it is callable only within this file.
 */
@file:JvmName("PelvitorAndroidBroadcastManagerWrapperKt")

package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.platform.ReceiverUtils

/**
 * Registers [receiver] for [intentFilter] through [ReceiverUtils].
 */
private fun Context.registerReceiver(intentFilter: IntentFilter, receiver: BroadcastReceiver?): Intent? {
    return ReceiverUtils.registerAppReceiver(this, intentFilter, receiver)
}

/*
 * Shared intent filter that selects headset-plug broadcasts for the audio sink receiver.
 */
@file:JvmName("PelviTorAudioSinkKt")

package com.zennotor.vcc.android.components.audio.stateobservers

import android.content.Intent
import android.content.IntentFilter

private const val STATE_EXTRA = "state"

val HeadsetPlugIntentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)

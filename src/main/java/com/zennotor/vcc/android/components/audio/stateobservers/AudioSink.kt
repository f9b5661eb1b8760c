/*
 * Where the call's sound goes (PelviTorAudioSink): headphones, the earpiece speaker or the
 * speakerphone; it follows headset plugs through a broadcast receiver and tells its listeners of
 * each change.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.content.Context

interface AudioSink {
    val isHeadsetActive: Boolean
    val isSpeakerphoneOn: Boolean
    fun addChangeListener(listener: ChangeListener)
    fun removeChangeListener(listener: ChangeListener)
    fun registerBroadcastReceiver(context: Context)
    fun unregisterBroadcastReceiver(context: Context)
    fun turnOnSpeakerphone()
    fun turnOffSpeakerphone()

    interface ChangeListener {
        fun onChangedToHeadphones()
        fun onChangedToSpeaker()
        fun onChangedToSpeakerphone()
    }
}

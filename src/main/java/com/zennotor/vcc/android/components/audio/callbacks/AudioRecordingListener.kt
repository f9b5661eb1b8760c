/*
 * Told when the customer's microphone recording starts, pauses or stops.
 */
package com.zennotor.vcc.android.components.audio.callbacks

interface AudioRecordingListener {
    fun onAudioRecordingStarted()
    fun onAudioRecordingPaused()
    fun onAudioRecordingStopped()
}

/*
 * Told when the audio of a consultant's direction starts or stops playing.
 */
package com.zennotor.vcc.android.components.audio.callbacks

interface AudioPlayingListener {
    fun onAudioPlayingStarted(directionId: String)
    fun onAudioPlayingStopped(directionId: String)
}

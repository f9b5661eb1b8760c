/*
 * Listeners that MediaServicesNotifier calls on the main handler: the consultant's audio and video
 * per direction id, and the client's audio and video streamers per state (written from
 * MediaServicesNotifier and the audio and video components that implement them).
 */
package com.zennotor.vcc.android.business

interface ConsultantAudioStateListener {
    fun onAudioStarted(directionId: String)
    fun onAudioStopped(directionId: String)
}

interface ConsultantVideoStateListener {
    fun onVideoStarted(directionId: String)
    fun onVideoStopped(directionId: String)
}

interface ClientAudioStreamerStateListener {
    fun onAudioStreamerRunning()
    fun onAudioStreamerPaused()
    fun onAudioStreamerStopped()
}

interface ClientVideoStreamerStateListener {
    fun onVideoStreamerRunning()
    fun onVideoStreamerPaused()
    fun onVideoStreamerStopped()
}

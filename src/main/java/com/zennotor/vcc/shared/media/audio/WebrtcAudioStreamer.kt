/*
 * Drives local microphone capture through the WebRTC controller as a state machine with the states
 * Stopped, Streaming and Paused. Start, pause and stop each lock a shared sync object and call the
 * controller only when the current state requires it. They then record the new state through
 * changeState. Start and pause also report to the audio state callback first. Errors are logged
 * and swallowed, and the lock is released on every path.
 */
package com.zennotor.vcc.shared.media.audio

import android.content.Context
import timber.log.Timber
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.webrtc.WebRtcController

class WebrtcAudioStreamer(
    private val context: Context,
    private val webRtcController: WebRtcController,
    permissionsComponent: PermissionsComponent
) : BaseAudioStreamer(context, permissionsComponent) {

    /**
     * Shared by every CriticalSection below, so that start, pause and stop serialize their state
     * check and state change.
     */
    private val stateSyncObject = SyncObject("stateSyncObject")

    /**
     * Pausing and resuming use the same controller calls as stopping and starting.
     */
    private fun pauseRecording() {
        webRtcController.stopLocalAudio()
    }

    private fun resumeRecording() {
        webRtcController.startLocalAudio()
    }

    private fun startRecording() {
        webRtcController.startLocalAudio()
    }

    private fun stopRecording() {
        webRtcController.stopLocalAudio()
    }

    override fun close() {
        Timber.d("Closing webrtc audio streamer. Current state is:$state")
        // Stops capture first, so the state is Stopped before the base close runs.
        stop()
        super.close()
    }

    override fun getContext(): Context {
        return context
    }

    override fun pause(pausedManually: Boolean) {
        Timber.d("Pausing webrtc audio streamer begin. Current state is:$state")
        val section = CriticalSection(stateSyncObject)
        try {
            section.lock()
            // Sent before any state check, so PAUSED is reported even when the streamer is already
            // paused or stopped.
            notifyAudioState(ServicesState.PAUSED, pausedManually, senderMode)
            when (state) {
                StreamState.Streaming -> pauseRecording()
                StreamState.Paused -> Unit
                StreamState.Stopped -> Unit
            }
            // Runs from every state, so pausing a stopped streamer leaves it Paused, and a later
            // start goes through resumeRecording.
            changeState(StreamState.Paused)
        } catch (e: Exception) {
            Timber.e("Pausing webrtc audio streamer error:$e")
        } finally {
            section.unlock()
        }
        Timber.d("Pausing webrtc audio streamer end. Current state is:$state")
    }

    override fun start(senderMode: SenderMode) {
        super.start(senderMode)
        Timber.d("Starting webrtc audio streamer with senderMode:$senderMode. Current state is:$state")
        val section = CriticalSection(stateSyncObject)
        try {
            section.lock()
            notifyAudioState(ServicesState.RUNNING, false, senderMode)
            when (state) {
                // Returning inside try still runs finally, so the lock is released, but
                // changeState and the end log are skipped.
                StreamState.Streaming -> return
                StreamState.Stopped -> startRecording()
                StreamState.Paused -> resumeRecording()
            }
            changeState(StreamState.Streaming)
        } catch (e: Exception) {
            // The state stays as it was; only the callback is told STOPPED.
            notifyAudioState(ServicesState.STOPPED, false, senderMode)
            Timber.e("Starting webrtc audio streamer error:$e")
        } finally {
            section.unlock()
        }
        Timber.d("Starting webrtc audio streamer end. Current state is:$state")
    }

    override fun stop() {
        Timber.d("Stopping webrtc audio streamer begin. Current state is:$state")
        val section = CriticalSection(stateSyncObject)
        try {
            section.lock()
            when (state) {
                StreamState.Streaming -> stopRecording()
                // Already stopped: there is nothing to release, and listeners are not notified
                // again.
                StreamState.Stopped -> return
                StreamState.Paused -> stopRecording()
            }
            changeState(StreamState.Stopped)
        } catch (e: Exception) {
            Timber.e("Stopping webrtc audio streamer error:$e")
        } finally {
            section.unlock()
        }
        Timber.d("Stopping webrtc audio streamer end. Current state is:$state")
    }
}

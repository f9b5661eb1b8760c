/*
 * Drives local WebRTC video capture as a state machine with three states: Stopped, Paused and
 * Streaming. Every start, pause and stop takes a critical section on one shared sync object and
 * reports a services state. It then calls the controller only where the current state needs it,
 * and records the new state. Camera switches bypass that lock: they update the front-camera flag
 * and hand the switch to the controller. Closing stops capture before the base class's own close
 * runs.
 */
package com.zennotor.vcc.shared.media.video

import android.content.Context

import io.reactivex.Observable
import timber.log.Timber
import com.zennotor.util.Action2
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.webrtc.WebRtcController

class WebrtcVideoStreamer: BaseVideoStreamer
{
    // Serialises start, pause and stop, so that reading the state, calling the controller and
    // calling changeState happen as one step.
    private val stateSyncObject: SyncObject = SyncObject("stateSyncObject")

    private val webRtcController: WebRtcController
    // Start and resume make the same controller call, and so do pause and stop. The helpers differ
    // only in which state transition invokes them.
    private fun startRecording(senderMode: SenderMode)
    {
        webRtcController.startLocalVideo(isUsingFrontCamera, senderMode)
    }

    private fun resumeRecording(senderMode: SenderMode)
    {
        webRtcController.startLocalVideo(isUsingFrontCamera, senderMode)
    }

    private fun pauseRecording()
    {
        webRtcController.stopLocalVideo()
    }

    private fun stopRecording()
    {
        webRtcController.stopLocalVideo()
    }

    constructor(context: Context, cameraProvider: ICameraProvider, cameraChangedEventStream: Observable<CameraChangedEvent>, screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>, webRtcController: WebRtcController, permissionsComponent: PermissionsComponent): super(context, cameraProvider, cameraChangedEventStream, screenOrientationChangedEventStream, permissionsComponent)
    {
        this.webRtcController = webRtcController
    }

    override fun close()
    {
        Timber.d("Closing webrtc video streamer. Current state is:" + state)
        // Stop runs before the base close, so local video is stopped and STOPPED is reported
        // before the base streamer's own teardown.
        stop()
        super.close()
    }

    override fun pause(pausedManually: Boolean)
    {
        Timber.d("Pausing webrtc video streamer begin. Current state is:" + this.state)
        val section = CriticalSection(this.stateSyncObject)

        try
        {
            section.lock()
            // PAUSED is reported before the state check, so it is sent even when nothing was
            // streaming.
            notifyVideoState(ServicesState.PAUSED, pausedManually, this.senderMode)
            when (state)
            {
                StreamState.Streaming ->
                {
                    pauseRecording()
                }
                else ->
                {}
            }
            // The state becomes Paused from any prior state, including Stopped. A later start then
            // takes the Paused branch and resumes.
            changeState(StreamState.Paused)
        }
        catch (e: Exception)
        {
            Timber.e("Pausing webrtc video streamer error:$e")
        }
        finally
        {
            section.unlock()
        }
        Timber.d("Pausing webrtc video streamer end. Current state is:" + this.state)
    }

    override fun start(senderMode: SenderMode)
    {
        // The base start runs outside the lock, before this class looks at the state.
        super.start(senderMode)

        Timber.d("Starting webrtc video streamer with senderMode:" + senderMode + ". Current state is:" + state)
        val section = CriticalSection(this.stateSyncObject)

        try
        {
            section.lock()
            // RUNNING is reported before the branch, so a repeated start while already Streaming
            // still sends the notification.
            notifyVideoState(ServicesState.RUNNING, false, senderMode)
            when (state)
            {
                StreamState.Stopped ->
                {
                    startRecording(senderMode)
                }
                StreamState.Paused ->
                {
                    resumeRecording(senderMode)
                }
                StreamState.Streaming ->
                {
                    // When already streaming, the finally block still releases the lock, but
                    // changeState and the end log are skipped.
                    return
                }
                else ->
                {}
            }
            // Any other state skips the controller but is still marked Streaming.
            changeState(StreamState.Streaming)
        }
        catch (e: Exception)
        {
            // On failure the state stays as it was, and STOPPED is reported to replace the RUNNING
            // sent earlier.
            notifyVideoState(ServicesState.STOPPED, false, senderMode)
            Timber.e("Starting webrtc video streamer error:$e")
        }
        finally
        {
            section.unlock()
        }
        Timber.d("Starting webrtc video streamer end. Current state is:" + state)
    }

    override fun stop()
    {
        Timber.d("Stopping webrtc video streamer begin. Current state is:" + state)
        val section = CriticalSection(this.stateSyncObject)

        try
        {
            section.lock()
            // STOPPED is reported even when already stopped, because the notification comes before
            // the early return.
            notifyVideoState(ServicesState.STOPPED, false, this.senderMode)
            when (state)
            {
                // Already stopped: leave without logging the end state
                StreamState.Stopped ->
                {
                    return
                }
                else ->
                {
                    stopRecording()
                    changeState(StreamState.Stopped)
                }
            }
        }
        catch (e: Exception)
        {
            Timber.e("Stopping webrtc video streamer error:$e")
        }
        finally
        {
            section.unlock()
        }
        Timber.d("Stopping webrtc video streamer end. Current state is:" + state)
    }

    override fun requestCameraChange(frontCamera: Boolean, forceSetup: Boolean?, callback: Action2<Boolean, String>) {
        Timber.d("requestCameraChange frontCamera: $frontCamera force: $forceSetup")
        // The flag is set before the switch, whatever the switch's outcome, so later
        // startLocalVideo calls pass the newly chosen camera. The callback is handed to the
        // controller unchanged.
        isUsingFrontCamera = frontCamera
        webRtcController.switchCamera(frontCamera, callback)
    }
}

/*
 * Defines the contract of the online legitimation process component, which also subscribes to
 * shared events. It registers two kinds of listener and reports and updates whether the process is
 * running. It feeds camera frames to a video recorder and relays camera-preview and
 * video-streaming requests and notifications.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import android.media.Image
import com.zennotor.vcc.shared.events.EventsSubscriber
import com.zennotor.vcc.shared.media.video.CameraWrapper

interface OLPComponent : EventsSubscriber {
    fun attachOlpEventListener(listener: OlpEventListener)

    fun detachOlpEventListener(listener: OlpEventListener)

    fun attachOLPListener(listener: OLPComponentActionListener)

    fun detachOLPListener(listener: OLPComponentActionListener)

    fun isProcessStarted(): Boolean
    fun onProcessStarted()
    fun onProcessEnded()

    /**
     * Takes frames as android.media.Image; the deprecated overload below takes raw bytes together
     * with their CameraWrapper instead.
     */
    fun processVideoBytesToOlpVideoRecorder(image: Image)

    @Deprecated("only for old gsb implementation")
    fun processVideoBytesToOlpVideoRecorder(videoByteArray: ByteArray, cameraWrapper: CameraWrapper)

    @Deprecated("only for old gsb implementation")
    fun startOlpVideoRecorder()

    @Deprecated("only for old gsb implementation")
    fun stopOlpVideoRecorder()

    fun requestCameraPreviewChange(maximize: Boolean)
    fun requestSwapCamera()

    fun resumeVideoStreaming()
    fun notifyOlpVideoStarted()
    fun notifyOlpVideoStopped()
    fun notifyOlpVideoStreaming(isFrontCamera: Boolean)
}

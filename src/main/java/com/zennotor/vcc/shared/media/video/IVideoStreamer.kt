/*
 * Declares the video-sending side of a media streamer: a state callback, which camera is in use,
 * and hooks for the camera and for recording. Every method has an empty default body. An
 * implementation therefore overrides only the operations it supports, and calls to the rest do
 * nothing.
 */
package com.zennotor.vcc.shared.media.video

import android.media.Image

import com.zennotor.util.Action2
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.shared.media.IMediaStreamer

interface IVideoStreamer: IMediaStreamer
{
    var videoStateCallback: ((ServicesState, Boolean, SenderMode) -> Unit)?

    fun isUsingFrontCamera(): Boolean

    fun initVideoChannel()
    {}

    fun onScreenOrientationChanged()
    {}

    fun releaseCamera()
    {}

    fun requestCameraChange(frontCamera: Boolean, forceSetup: Boolean?, callback: Action2<Boolean, String>)
    {}

    fun startOlpVideoRecorder(usingFrontCamera: Boolean)
    {}

    fun notifyOlpVideoStarted()
    {}

    fun notifyOlpVideoStreaming(isFrontCamera: Boolean)
    {}

    fun processOnlineLegitimationVideoBytes(image: Image)
    {}

    fun processOnlineLegitimationVideoBytes(videoByteArray: ByteArray, cameraWrapper: CameraWrapper)
    {}

    fun stopOlpVideoRecorder()
    {}

    fun notifyOlpVideoStopped()
    {}

    fun stopPlaybackAndFreeDevice()
    {}
}

package com.zennotor.vcc.shared.media.video

import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer
import com.zennotor.vcc.android.rest.Resolution
import com.zennotor.vcc.shared.media.IStreamPlayer

/** Plays the consultant's video into a renderer and asks the server for the resolution it needs. */
interface IVideoPlayer : IStreamPlayer {
    var videoResolutionChangeRequested: Boolean
    var videoResolutionChangeWidthPx: Int
    var videoResolutionChangeHeightPx: Int
    var lastRequestedResolution: Resolution
    var renderDimenCacheWidthPx: Int
    var renderDimenCacheHeightPx: Int

    fun refreshVideoDimensions()

    fun registerVideoRenderer(videoRenderer: RemoteVideoSurfaceRenderer<*>)

    fun requestVideoResolutionChange(width: Int, height: Int)

    fun resetLastRequestedResolution()

    fun unregisterVideoRenderer()
}

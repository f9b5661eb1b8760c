/*
 * Tracks remote-video resolution requests for one direction and applies the agreed size to a
 * registered renderer. requestVideoResolutionChange drops duplicate or late requests, records the
 * target size and sends it to the media service on the IO scheduler. On success it sets
 * videoResolutionChangeRequested. A later refreshVideoDimensions call pushes the recorded size
 * into the renderer, clears that flag and caches the size. resetLastRequestedResolution decides
 * whether a repeated size goes out again; the playback hooks do nothing, and the player starts
 * Stopped.
 */
package com.zennotor.vcc.shared.media.video

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer
import com.zennotor.vcc.android.rest.ConnectionDirectionInfo
import com.zennotor.vcc.android.rest.EncodingParamsDTO
import com.zennotor.vcc.android.rest.Resolution
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.StreamPlayerBase
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor

open class BaseVideoPlayer(
    videoSynchronizationLogic: IVideoSynchronizationLogic,
    val interactionObject: IInteractionObject,
    val mediaServiceProxy: IMediaService,
    val directionId: String
) : StreamPlayerBase(videoSynchronizationLogic), IVideoPlayer {
    /**
     * Null until registerVideoRenderer and again after unregisterVideoRenderer;
     * refreshVideoDimensions returns early while it is null.
     */
    var videoRenderer: RemoteVideoSurfaceRenderer<*>? = null
    /**
     * Set true only by the service's success callback and cleared by refreshVideoDimensions.
     */
    override var videoResolutionChangeRequested = false
    /**
     * The target size is recorded when a request is sent, before the service answers, and
     * refreshVideoDimensions applies it.
     */
    override var videoResolutionChangeWidthPx = 0
    override var videoResolutionChangeHeightPx = 0
    /**
     * Mutated in place, never replaced, so it always holds the last size sent;
     * resetLastRequestedResolution zeroes it so the same size can be requested again.
     */
    override var lastRequestedResolution = Resolution()
    /**
     * The size last applied to the renderer, copied from the target size by
     * refreshVideoDimensions.
     */
    override var renderDimenCacheWidthPx = 0
    override var renderDimenCacheHeightPx = 0

    /**
     * Returns false for a size equal to the last one sent or while the interaction is finishing;
     * e.g. after 640x360 was sent, another 640x360 is dropped while 1280x720 passes.
     */
    private fun shouldRequestNewVideoResolution(
        lastRequestedResolution: Resolution,
        width: Int,
        height: Int,
        directionId: String
    ): Boolean {
        // Prevent duplicated requests.
        if (lastRequestedResolution.width == width && lastRequestedResolution.height == height) {
            Timber.w("requestVideoResolutionChange directionId:$directionId with no result. The same size: width:${width}, height: $height [lastRequestedResolution:$lastRequestedResolution]")
            return false
        }

        // We don't need to request any new resolution when interaction is finishing.
        if (interactionObject.isInteractionAboutFinishing()) {
            Timber.w("requestVideoResolutionChange directionId:$directionId with no result. Interaction is finishing: width: ${width}, height: $height, returning because isInteractionAboutFinishing")
            return false
        }
        return true
    }

    override fun refreshVideoDimensions() {
        Timber.d("refreshVideoDimensions, videoRenderer: $videoRenderer")
        if (videoRenderer == null) {
            Timber.e("refreshVideoDimensions | VIDEO RENDERER IS NULL")
            return
        }
        // The flag is cleared before the size is applied, so it marks only results not yet pushed
        // to the renderer.
        videoResolutionChangeRequested = false
        videoRenderer?.setRenderViewDimensions(videoResolutionChangeWidthPx, videoResolutionChangeHeightPx)
        renderDimenCacheWidthPx = videoResolutionChangeWidthPx
        renderDimenCacheHeightPx = videoResolutionChangeHeightPx
    }

    override fun registerVideoRenderer(videoRenderer: RemoteVideoSurfaceRenderer<*>) {
        Timber.d("registerVideoRenderer, videoRenderer: $videoRenderer for directionId:$directionId")
        this.videoRenderer = videoRenderer
    }

    override fun requestVideoResolutionChange(width: Int, height: Int) {
        Timber.d("requestVideoResolutionChange directionId:$directionId, width: $width, height: $height lastRequestedResolution:$lastRequestedResolution")
        if (!shouldRequestNewVideoResolution(lastRequestedResolution, width, height, directionId)) {
            return
        }
        // Recorded before the call completes, so a repeat of this size is dropped even if this
        // request later fails.
        lastRequestedResolution.width = width
        lastRequestedResolution.height = height
        videoResolutionChangeWidthPx = width
        videoResolutionChangeHeightPx = height
        // A separate Resolution goes into the DTO so the request does not share the instance that
        // lastRequestedResolution keeps mutating.
        val newResolution = Resolution()
        newResolution.width = width
        newResolution.height = height
        val resolutionChangeRequestDto = ResolutionChangeRequestDto()
        resolutionChangeRequestDto.resolution = newResolution
        val connectionDirectionInfo = ConnectionDirectionInfo()
        connectionDirectionInfo.source = "c"
        connectionDirectionInfo.destination = directionId
        resolutionChangeRequestDto.directionInfo = connectionDirectionInfo
        Timber.d("requestVideoResolutionChange directionId:$directionId sending request dto:$resolutionChangeRequestDto")
        // Wraps the callback-based service call in a Completable: the success action completes it,
        // the failure action errors it, and the work is subscribed on the IO scheduler.
        Completable.create { emitter: CompletableEmitter ->
            mediaServiceProxy.requestVideoResolutionChange(
                resolutionChangeRequestDto,
                Action0 { emitter.onComplete() },
                Action1 { ex: Exception -> emitter.onError(ex) }
            )
        }.subscribeOn(Schedulers.io()).subscribeWithDefaults(
            { t: Throwable ->
                Timber.e(
                    t,
                    "requestVideoResolutionChange directionId:$directionId error"
                )
            },
            {
                Timber.i("requestVideoResolutionChange directionId:$directionId callback")
                // Only success marks the change as requested; an error is just logged and leaves
                // the flag and the recorded sizes as they are.
                videoResolutionChangeRequested = true
            })
    }

    override fun resetLastRequestedResolution() {
        Timber.d("resetLastRequestedResolution directionId:$directionId resetLastRequestedResolution")
        // After zeroing, the next request of any nonzero size passes the duplicate check,
        // including the size sent last.
        lastRequestedResolution.width = 0
        lastRequestedResolution.height = 0
    }

    override fun unregisterVideoRenderer() {
        Timber.d("unregisterVideoRenderer for directionId:$directionId")
        videoRenderer = null
    }

    /**
     * The lifecycle, configuration and sample hooks from the base types do nothing in this class.
     */
    override fun close() {}

    override fun configure(encodingParams: EncodingParamsDTO?) {}

    override fun newSample(sample: MediaSample?) {}

    override fun pauseImpl() {}

    override fun setMonitor(monitor: IncomingVideoBandwidthMonitor?) {}

    override fun startImpl() {}

    override fun stopImpl() {}

    init {
        // The inherited stream state starts as Stopped when the player is created.
        state = StreamState.Stopped
    }
}

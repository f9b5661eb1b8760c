/*
 * Shows the local WebRTC client video in a SurfaceViewRenderer and lets the camera flow use it
 * like a camera view. start attaches the view to the injected VideoComponent and starts sending
 * video, and stop detaches it. Each rendered frame is kept as the latest frame and pushed into a
 * BehaviorSubject. takePhoto listens on that subject and turns the latest frame into picture
 * bytes. Open, close and picture events are passed through CallbackBridge to the registered
 * CameraCallback listeners.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import android.content.Context
import android.media.Image
import android.util.AttributeSet
import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview.CameraViewImpl
import com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview.CameraCallback
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.logging.TraceLog
import app.olp.components.DaggerLibuiComponent
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame

/**
 * Camera view backed by the WebRTC client video.
 */
class WebRtcOLPCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceViewRenderer(context, attrs) {

    /**
     * Set in the init block through the members injector, and left unset in edit mode, so start,
     * stop and facing changes need a view created outside edit mode.
     */
    @Inject
    lateinit var videoComponent: VideoComponent

    /**
     * Holds the listeners registered by addCallback and forwards every camera event to them.
     */
    private val mCallbacks = CallbackBridge()

    /**
     * A BehaviorSubject, so the subscriber in takePhoto gets the most recent frame at once instead
     * of waiting for the next one.
     */
    private val frameSubject = BehaviorSubject.create<VideoFrame>()
    /**
     * Starts at 1, which facingToStringName names FACING_FRONT, so the view wants the front camera
     * until told otherwise.
     */
    private var facingState = 1
    /**
     * Only stored and logged; no camera setting reads it.
     */
    private var flashState = 0

    /**
     * Null until the first frame arrives; takePhoto converts this value rather than the frame the
     * subject emits.
     */
    private var lastVideoFrame: VideoFrame? = null

    private var faceDetectedState = BehaviorSubject.create<FaceDetectedStatus>()

    val isFrontCamera: Boolean
        get() = facing == 1

    var facing: Int
        get() = facingState
        set(value) {
            Timber.d("WebRtc OLP view setting facing from:${facing.facingToStringName()} to ${value.facingToStringName()}")
            // A repeated value returns before any swap, although the change is still logged above.
            if(facing == value) return
            facingState = value
            swapCameraIfNeeded()
        }

    var faceDetectedSubject: BehaviorSubject<FaceDetectedStatus>
        get() = faceDetectedState
        set(value) {
            Timber.w("Setting WebRtc face detection not supported")
            // The new subject is stored and returned by the getter, but nothing in this view emits
            // into it.
            faceDetectedState = value
        }

    var flash: Int
        get() = flashState
        set(value) {
            Timber.d("WebRtc OLP view setting flash from:${flash.flashToStringName()} to ${value.flashToStringName()}")
            Timber.w("Setting WebRtc flash not supported")
            flashState = value
        }


    init {
        // Skips the InjectionContext lookup when the view is built for the layout editor preview.
        if (isNotInEditMode) {
            WebRtcOLPCameraView_MembersInjector.injectVideoComponent(
                this,
                Preconditions.checkNotNull(
                    (InjectionContext.getUiComponent() as DaggerLibuiComponent).coreComponent.videoComponent(),
                    "Cannot return null from a non-@Nullable component method"
                )
            )
        }
    }

    fun start() {
        Timber.d("WebRtc OLP view start with facing:${facing.facingToStringName()} and flash:${flash.flashToStringName()}")
        // The view is attached before sending starts, and listeners hear onCameraOpened only after
        // that, with the current facing.
        videoComponent.attachClientView(this)
        videoComponent.startClientVideo(SenderMode.OLP)
        mCallbacks.onCameraOpened(isFrontCamera)
    }

    fun stop() {
        Timber.d("WebRtc OLP view stop")
        // Listeners are told the camera closed before the view is detached from the video
        // component.
        mCallbacks.onCameraClosed()
        videoComponent.detachClientView(this)
    }

    override fun onFrame(frame: VideoFrame) {
        // super draws the frame on the surface, and only then is it stored for photos.
        super.onFrame(frame)
        saveLastVideoFrame(frame)
    }

    /**
     * Compares the new frame's size and rotation with the previous frame and logs only on a
     * change. With no previous frame, the current parameters are used on both sides, so the first
     * frame never counts as a change. Example: a 640x480 frame going from rotation 0 to 90 gives
     * rotated 480x640 at 90, which differs from the stored values and is logged.
     */
    private fun saveLastVideoFrame(frame: VideoFrame) {
        val rotatedFrameParameters = frame.getParameters()
        val previousFrameParameter = lastVideoFrame?.getParameters() ?: rotatedFrameParameters

        TraceLog.trace("WebRtc OLP view onFrame frame:$rotatedFrameParameters, lastFrame:$previousFrameParameter")

        if (rotatedFrameParameters != previousFrameParameter) {
            Timber.d("WebRtc OLP view onFrame changed: frame:$rotatedFrameParameters, lastFrame:$previousFrameParameter")
        }

        frame.retain()
        lastVideoFrame?.release()
        lastVideoFrame = frame

        frameSubject.onNext(frame)
    }

    /**
     * Every frame from the subject triggers a conversion of lastVideoFrame, and takeUntil ends the
     * stream once a picture exists or the counter passes 4. The counter rises after the check, so
     * it reads 0 to 4 on the first five frames and 5 on the sixth, which allows at most six
     * attempts. Because the subject replays its latest frame, the first attempt runs at once if a
     * frame has already arrived.
     */
    fun takePhoto() {
        Timber.d("WebRtc OLP view takePhoto")

        var iteration = 0
        var picture: ByteArray? = null

        frameSubject
            .doOnNext {
                picture = WebRtcOLPCameraHelper.convertWebRtcVideoFrameToPicture(lastVideoFrame, facing)
            }
            .takeUntil { iteration > 4 || picture != null }
            .doOnNext { iteration++ }
            .subscribeWithDefaults(
                {
                    Timber.e(it, "takePhoto: error ")
                    // An error still ends the request, with a null picture sent to the listeners.
                    mCallbacks.onPictureTaken(null)
                },
                {
                    // Reached when takeUntil ends the stream; picture is still null if every
                    // attempt failed.
                    mCallbacks.onPictureTaken(picture)
                }
            )
    }

    /**
     * Swaps only when the camera the video component reports differs from the wanted facing, so
     * the call does nothing when they already match. Example: facing set to 0 while the component
     * uses the front camera compares true with false, and swapCamera runs once.
     */
    private fun swapCameraIfNeeded() {
        val beforeCameraIsFrontCamera = videoComponent.isUsingFrontCamera()
        val beforeFacingIsFrontCamera = facing == 1
        if(beforeCameraIsFrontCamera != beforeFacingIsFrontCamera) {
            videoComponent.swapCamera()
        }
        Timber.d("WebRtc OLP view swapCameraIfNeeded " +
                "cameraFrontAfterSwap:${videoComponent.isUsingFrontCamera()}, " +
                "facingFrontAfterSwap:${facing == 1}, " +
                "cameraFrontBeforeSwap:$beforeCameraIsFrontCamera, " +
                "facingFrontBeforeSwap:$beforeFacingIsFrontCamera")
    }

    fun addCallback(cameraViewCallback: CameraCallback) {
        Timber.d("WebRtc OLP view addCallback callback:$cameraViewCallback")
        Timber.i("addCallback, callback: %s", cameraViewCallback)
        // The list allows duplicates, so a callback added twice hears each event twice.
        mCallbacks.add(cameraViewCallback)
    }

    fun removeCallback(cameraViewCallback: CameraCallback) {
        Timber.d("WebRtc OLP view removeCallback:$cameraViewCallback")
        // Removes one occurrence; removing a callback that was never added changes nothing.
        mCallbacks.remove(cameraViewCallback)
    }

    /**
     * Implements the camera library's callback interface, adds this view as the source of each
     * event and passes the event to every listener in the order they were added.
     */
    inner class CallbackBridge : CameraViewImpl.Callback {
        private val mCallbacks = ArrayList<CameraCallback>()

        override fun onCameraOpened(isFrontCamera: Boolean) {
            Timber.d("onCameraOpened, isFrontCamera:$isFrontCamera, callbacks: $mCallbacks")
            for (callback in mCallbacks) {
                callback.onCameraOpened(this@WebRtcOLPCameraView, isFrontCamera)
            }
        }

        override fun onCameraClosed() {
            Timber.d("onCameraClosed, callbacks: $mCallbacks")
            for (callback in mCallbacks) {
                callback.onCameraClosed(this@WebRtcOLPCameraView)
            }
        }

        override fun onPreviewFrame(data: Image?) {
            Timber.d("onPreviewFrame, data:$data, callbacks: $mCallbacks")
            for (callback in mCallbacks) {
                callback.onPreviewFrame(data)
            }
        }

        override fun onPictureTaken(data: ByteArray?) {
            Timber.d("onPictureTaken, data:$data, callbacks: $mCallbacks")
            for (callback in mCallbacks) {
                callback.onPictureTaken(this@WebRtcOLPCameraView, data)
            }
        }

        fun add(callback: CameraCallback) {
            mCallbacks.add(callback)
        }

        fun remove(callback: CameraCallback) {
            mCallbacks.remove(callback)
        }
    }
}

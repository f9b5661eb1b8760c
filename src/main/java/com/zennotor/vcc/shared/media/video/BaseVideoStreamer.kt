/*
 * Base video streamer that holds the stream state, the camera-facing flag and the sender mode, and
 * reports state changes to listeners. changeState stores the new state and then calls every
 * device-state subscriber in turn. Camera-change and screen-orientation events are subscribed at
 * construction and routed to requestCameraChange and onScreenOrientationChanged until close
 * disposes both subscriptions. The device counts as available only when the camera provider
 * reports a camera and the CAMERA permission is granted.
 */
package com.zennotor.vcc.shared.media.video

import android.Manifest
import android.content.Context

import io.reactivex.Observable
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState

import java.util.ArrayList

/**
 * A common base for video streamers
 *
 * @param context Context.
 * @param cameraProvider Camera provider.
 * @param cameraChangedEventStream Reactive stream to manage camera changed events.
 * @param screenOrientationChangedEventStream Reactive stream to manage screen orientation changed events.
 * @param permissionsComponent Permissions component.
 */
open class BaseVideoStreamer(
    open val context: Context,
    val cameraProvider: ICameraProvider,
    cameraChangedEventStream: Observable<CameraChangedEvent>,
    screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
    override var permissionsComponent: PermissionsComponent
) : IVideoStreamer {

    override var state = StreamState.Stopped

    override var videoStateCallback: ((ServicesState, Boolean, SenderMode) -> Unit)? = null

    override var senderMode: SenderMode = SenderMode.DEFAULT

    /**
     * Starts true, so the front camera is assumed until setUsingFrontCamera changes it.
     */
    @JvmField protected var isUsingFrontCamera = true

    // Callbacks to notify when the device state changes
    private val deviceStateChangedSubscribers = ArrayList<Action0>()

    /**
     * Changes current video streamer state and notifies device state subscribers.
     *
     * @param streamState New state to switch to.
     */
    fun changeState(streamState: StreamState) {
        Timber.d("Video streamer. Change state: $state->$streamState")
        state = streamState
        Timber.d("Video streamer. Notify device state changed")
        // Subscribers run synchronously on the caller's thread, in the order they registered.
        deviceStateChangedSubscribers.forEach(Action0::call)
    }

    /**
     * Flag that tells if the audio focus was lost.
     */
    override var isAudioFocusLost = false

    override var isRestartOfStreamNeeded = false

    /**
     * Active from construction onward; the completion callback passed to requestCameraChange only
     * logs the resulting camera side and any error.
     */
    private val cameraChangedEventDisposable = cameraChangedEventStream.subscribeWithDefaults { event: CameraChangedEvent ->
        requestCameraChange(event.front, event.forceCameraSetup) { newIsFrontCamera: Boolean, error: String? -> Timber.d("swapCamera callback call isFrontCamera:$newIsFrontCamera, error:$error") }
    }

    private val screenOrientationChangedEventDisposable = screenOrientationChangedEventStream.subscribeWithDefaults { event: ScreenOrientationChangedEvent ->
        onScreenOrientationChanged()
    }

    /**
     * Called from close; without it both event subscriptions would stay active after the streamer
     * is closed.
     */
    private fun unsubscribeEvents() {
        cameraChangedEventDisposable.dispose()
        screenOrientationChangedEventDisposable.dispose()
    }

    override fun close() {
        unsubscribeEvents()
        super.close()
    }

    /**
     * Both must hold: a present camera without the CAMERA permission, or the permission without a
     * camera, reports the device as unavailable.
     */
    override fun isDeviceAvailable(): Boolean {
        return (cameraProvider.isCameraAvailable()
                && permissionsComponent.hasPermission(Manifest.permission.CAMERA))
    }

    override fun isUsingFrontCamera(): Boolean {
        Timber.d("Getting isUsingFrontCamera value is:$isUsingFrontCamera")
        return isUsingFrontCamera
    }

    open fun setUsingFrontCamera(value: Boolean) {
        Timber.d("Setting isUsingFrontCamera from:$isUsingFrontCamera to $value")
        isUsingFrontCamera = value
    }

    override fun registerToDeviceStateChange(onDeviceStateChanged: Action0) {
        // Duplicates are not filtered, so an action registered twice is called twice on each state
        // change.
        this.deviceStateChangedSubscribers.add(onDeviceStateChanged)
    }

    /**
     * Returns null when no videoStateCallback is set, otherwise the callback's Unit result.
     */
    fun notifyVideoState(serviceState: ServicesState, manually: Boolean, senderMode: SenderMode): Unit? {
        return videoStateCallback?.invoke(serviceState, manually, senderMode)
    }
}

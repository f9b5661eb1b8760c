/*
 * Holds the shared state of an audio streamer: the current StreamState, a list of listeners told
 * of every state change, and an optional callback that receives service state reports. Subclasses
 * call changeState to move between states and notifyAudioState to report them. The device counts
 * as available only when it has a microphone and the record-audio permission is granted.
 */
package com.zennotor.vcc.shared.media.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState

open class BaseAudioStreamer(private val context: Context, permissionsComponent: PermissionsComponent) :
    IAudioStreamer {

    override var isAudioFocusLost: Boolean = false
    override var senderMode: SenderMode = SenderMode.DEFAULT
    override var permissionsComponent = permissionsComponent
    override var state: StreamState = StreamState.Stopped
    override var isRestartOfStreamNeeded: Boolean = false

    private val deviceStateChangedSubscribers: MutableList<Action0> = mutableListOf()
    /**
     * Optional; while it is null, notifyAudioState does nothing and returns null.
     */
    private var audioStateCallback: ((ServicesState, Boolean, SenderMode) -> Unit)? = null

    open fun getContext(): Context = context

    override fun getAudioStateCallback(): ((ServicesState, Boolean, SenderMode) -> Unit)? {
        return audioStateCallback
    }

    fun notifyAudioState(serviceState: ServicesState, manually: Boolean, senderMode: SenderMode) =
        getAudioStateCallback()?.invoke(serviceState, manually, senderMode)


    /**
     * Assigns the new state before calling the listeners in registration order, so each listener
     * that reads state sees the new value. A listener registered twice runs twice.
     */
    fun changeState(streamState: StreamState) {
        Timber.d("Audio streamer. Change state: $state->$streamState")
        state = streamState
        deviceStateChangedSubscribers.forEach {
            it.call()
        }
    }

    override fun initAudioChannel() {

    }

    /**
     * Returns false if the device lacks a microphone, and in that case the permission check never
     * runs.
     */
    override fun isDeviceAvailable(): Boolean {
        return (getContext().packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
                && permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO))
    }

    override fun registerToDeviceStateChange(onDeviceStateChanged: Action0) {
        deviceStateChangedSubscribers.add(onDeviceStateChanged)
    }

    override fun setAudioStateCallback(audioStateCallback: ((ServicesState, Boolean, SenderMode) -> Unit)?) {
        this.audioStateCallback = audioStateCallback
    }
}

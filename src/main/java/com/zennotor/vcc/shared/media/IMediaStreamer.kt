/*
 * Declares the contract for a local media streamer, which holds shared permission, audio-focus,
 * state, sender-mode and restart fields alongside default lifecycle methods that implementers may
 * override.
 */
package com.zennotor.vcc.shared.media

import com.zennotor.util.Action0
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState

interface IMediaStreamer {

    var permissionsComponent: PermissionsComponent

    var isAudioFocusLost: Boolean

    var state: StreamState

    var senderMode: SenderMode

    var isRestartOfStreamNeeded: Boolean

    /**
     * Delegates to the overload with DEFAULT, so overriding start(SenderMode) also changes this
     * call.
     */
    fun start() {
        start(SenderMode.DEFAULT)
    }

    /**
     * The default only records the mode.
     */
    fun start(senderMode: SenderMode) {
        this.senderMode = senderMode
    }

    fun stop() {

    }

    fun pause(pausedManually: Boolean) {

    }

    fun isDeviceAvailable(): Boolean

    fun close() {

    }

    fun registerToDeviceStateChange(onDeviceStateChanged: Action0)
}

/*
 * What the video view hears while the camera is shared with online legitimation: the consultant's
 * and the client's video starting and stopping, and the camera preview being minimized or
 * maximized. Written from BaseVideoView, which implements it and registers itself with the video
 * component's consultant and client video listeners.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener

interface OLPVideoListener : ConsultantVideoListener, ClientVideoListener {
    fun minimizePreview()

    fun maximizePreview()
}

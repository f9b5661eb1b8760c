/*
 * Holds the SurfaceView used for the local video preview as a single shared instance. It relays
 * that view's SurfaceHolder lifecycle to registered listeners. Assigning localSurface makes this
 * object the holder's callback. Created, changed and destroyed events then become CREATE, CHANGE
 * and DESTROY actions, sent with the holder to every subscriber in registration order.
 */
package com.zennotor.vcc.android

import android.util.Pair
import android.view.SurfaceHolder
import android.view.SurfaceView
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer.SurfaceAction

@Singleton
class VideoPreviewRenderer @Inject constructor() : IVideoPreviewSurfaceRenderer, SurfaceHolder.Callback {
    override var localSurface: SurfaceView? = null
        set(value) {
            field?.holder?.removeCallback(this)
            field = value

            Timber.d("Setting new video preview surface holder")

            // Removing the callback before adding it keeps this object registered only once when
            // the same view is assigned again.
            localSurface?.let {
                it.holder.removeCallback(this)
                it.holder.addCallback(this)
            }
        }

    override fun getPreviewSurface(): SurfaceView? = localSurface

    override fun isPreviewSurfaceAvailable(): Boolean = localSurface != null

    /**
     * A listener registered twice is called twice for each event.
     */
    private val subscribers = ArrayList<Action1<Pair<SurfaceHolder, SurfaceAction>>>()

    override fun registerForPreviewSurfaceChange(onPreviewSurfaceChanged: Action1<Pair<SurfaceHolder, SurfaceAction>>) {
        Timber.d("Registering for preview surface change")
        subscribers.add(onPreviewSurfaceChanged)
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Timber.d("Video preview surface changed, w: $width, h: $height")
        notifySurfaceChanged(SurfaceAction.CHANGE)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        Timber.d("Video preview surface created")
        notifySurfaceChanged(SurfaceAction.CREATE)
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        Timber.d("Video preview surface destroyed")
        notifySurfaceChanged(SurfaceAction.DESTROY)
    }

    /**
     * Sends the holder of the current localSurface, not the holder passed to the callback. If
     * localSurface is null, no subscriber is notified.
     */
    private fun notifySurfaceChanged(action: SurfaceAction) {
        this.localSurface?.let{ surface ->
            subscribers.forEach { it.call(Pair(surface.holder, action)) }
        }
    }
}

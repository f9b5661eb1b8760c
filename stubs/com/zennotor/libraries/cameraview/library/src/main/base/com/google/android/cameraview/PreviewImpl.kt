/*
 * Stand-in for the preview base of the copy of Google's cameraview that customer video ships under
 * this package (see CameraView in stubs/): what a preview surface offers the camera code (its
 * surface, view, output class, readiness and texture), the size the surface last reported, and
 * the surface-changed notice, which no camera hears (the stand-in CameraView opens none). Only the
 * members TextureViewPreview uses and implements are here.
 */
package com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View

abstract class PreviewImpl {
    var width: Int = 0
        private set

    var height: Int = 0
        private set

    abstract val surface: Surface

    abstract val view: View

    abstract val outputClass: Class<*>

    abstract val isReady: Boolean

    open val surfaceTexture: SurfaceTexture?
        get() = null

    abstract fun setDisplayOrientation(displayOrientation: Int)

    open fun setBufferSize(width: Int, height: Int) {}

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun dispatchSurfaceChanged() {}
}

package com.zennotor.vcc.android.activities.opengl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/**
 * The OpenGL surface the consultant's decoded video is drawn on (inflated from the video layouts):
 * frames and clear requests go to its IGlYuvRenderer, and the view redraws on demand.
 * Frames that arrive before setGlRenderer are dropped.
 */
class GlYuvSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {

    private var glRenderer: IGlYuvRenderer? = null

    fun setGlRenderer(renderer: IGlYuvRenderer) {
        glRenderer = renderer
        setEGLContextClientVersion(2)
        setRenderer(renderer)
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    fun renderFrame(yuvFrame: ByteArray, width: Int, height: Int) {
        val renderer = glRenderer ?: return
        renderer.renderFrame(yuvFrame, width, height)
        requestRender()
    }

    fun clearFrame() {
        val renderer = glRenderer ?: return
        renderer.clearFrame()
        requestRender()
    }
}

package com.zennotor.vcc.android.activities.opengl

import android.opengl.GLSurfaceView

/**
 * Draws YUV frames on a GlYuvSurfaceView (set with setGlRenderer): the view hands it each frame
 * and the clear request, then asks for a redraw. Written from GlYuvSurfaceView's callers.
 */
interface IGlYuvRenderer : GLSurfaceView.Renderer {
    fun renderFrame(yuvFrame: ByteArray, width: Int, height: Int)

    fun clearFrame()
}

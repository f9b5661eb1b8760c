/*
 * Stand-in for the vendor's OpenGL YUV renderer of customer video (its shaders are not in the
 * tree): it keeps the surface's size and the last frame handed to it, and each draw clears the
 * surface to black, so no remote video is drawn.
 */
package com.zennotor.vcc.android.activities.opengl

import android.opengl.GLES20
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlYuvRenderer : IGlYuvRenderer {
    @Volatile
    private var frame: ByteArray? = null

    override fun renderFrame(yuvFrame: ByteArray, width: Int, height: Int) {
        frame = yuvFrame
    }

    override fun clearFrame() {
        frame = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}

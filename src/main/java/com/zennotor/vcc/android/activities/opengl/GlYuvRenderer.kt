/*
 * Draws the consultant's decoded video on a GlYuvSurfaceView with OpenGL ES 2.0. The frames are
 * the VP8 decoder's I420 pictures (a full-size Y plane, then quarter-size U and V planes, the
 * layout VideoStreamer hands the encoder): each plane goes into its own luminance texture and a
 * fragment shader turns them into RGB over the whole view. renderFrame keeps the newest frame for
 * the next draw; clearFrame drops it, so the next draw shows black. Written from IGlYuvRenderer,
 * GlYuvSurfaceView and VideoPlayer, its callers.
 */
package com.zennotor.vcc.android.activities.opengl

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.inject.Inject
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlYuvRenderer @Inject constructor() : IGlYuvRenderer {

    private val frameLock = Any()
    private var frame: ByteArray? = null
    private var frameWidth = 0
    private var frameHeight = 0

    private var program = 0
    private val textures = IntArray(3)

    private val vertices: FloatBuffer = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    private val texCoords: FloatBuffer = floatBuffer(floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f))

    override fun renderFrame(yuvFrame: ByteArray, width: Int, height: Int) {
        synchronized(frameLock) {
            frame = yuvFrame
            frameWidth = width
            frameHeight = height
        }
    }

    override fun clearFrame() {
        synchronized(frameLock) {
            frame = null
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = buildProgram()
        GLES20.glGenTextures(3, textures, 0)
        for (texture in textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        val data: ByteArray
        val width: Int
        val height: Int
        synchronized(frameLock) {
            data = frame ?: return
            width = frameWidth
            height = frameHeight
        }
        val chromaWidth = (width + 1) / 2
        val chromaHeight = (height + 1) / 2
        val lumaSize = width * height
        val chromaSize = chromaWidth * chromaHeight
        if (width <= 0 || height <= 0 || data.size < lumaSize + 2 * chromaSize) {
            return
        }

        GLES20.glUseProgram(program)
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
        uploadPlane(0, "y", data, 0, width, height)
        uploadPlane(1, "u", data, lumaSize, chromaWidth, chromaHeight)
        uploadPlane(2, "v", data, lumaSize + chromaSize, chromaWidth, chromaHeight)

        val position = GLES20.glGetAttribLocation(program, "position")
        val texCoord = GLES20.glGetAttribLocation(program, "texCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    private fun uploadPlane(unit: Int, sampler: String, data: ByteArray, offset: Int, width: Int, height: Int) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit])
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
            GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data, offset, width * height)
        )
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit)
    }

    private fun buildProgram(): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private fun floatBuffer(values: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(values)
            position(0)
        }

    private companion object {
        const val VERTEX_SHADER = """
            attribute vec4 position;
            attribute vec2 texCoord;
            varying vec2 coord;
            void main() {
                gl_Position = position;
                coord = texCoord;
            }
        """

        // BT.601 video-range YUV to RGB.
        const val FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 coord;
            uniform sampler2D y;
            uniform sampler2D u;
            uniform sampler2D v;
            void main() {
                float luma = 1.164 * (texture2D(y, coord).r - 0.0625);
                float cb = texture2D(u, coord).r - 0.5;
                float cr = texture2D(v, coord).r - 0.5;
                gl_FragColor = vec4(luma + 1.596 * cr, luma - 0.391 * cb - 0.813 * cr, luma + 2.018 * cb, 1.0);
            }
        """
    }
}

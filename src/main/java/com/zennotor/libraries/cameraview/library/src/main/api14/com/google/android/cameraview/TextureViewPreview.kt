/*
 * Shows the camera preview on a TextureView inflated into the given parent, and exposes its
 * SurfaceTexture and a Surface over it to the camera code. The view's listener handles a new or
 * resized texture by calling setSize, then configureTransform, then dispatchSurfaceChanged, and
 * sets the size to zero when the texture is destroyed. configureTransform builds a Matrix that
 * offsets the image against the device display size, then applies the display orientation.
 * setDisplayOrientation stores the rotation and reapplies the transform at once.
 */
package com.zennotor.libraries.cameraview.library.src.main.api14.com.google.android.cameraview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview.PreviewImpl
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.R.id as ViewIds
import com.zennotor.vcc.android.helpers.DeviceInfoHelper

class TextureViewPreview : PreviewImpl {

    /**
     * Builds a new Surface over the current texture on every read, so each caller gets its own
     * Surface object.
     */
    override val surface: Surface
        get() = Surface(mTextureView.surfaceTexture)

    override val outputClass: Class<*>
        get() = SurfaceTexture::class.java

    override val view: View
        get() = mTextureView

    override val isReady: Boolean
        get() = mTextureView.surfaceTexture != null

    override val surfaceTexture: SurfaceTexture?
        get() = mTextureView.surfaceTexture

    /**
     * Rotation in degrees; configureTransform treats any value with remainder 90 modulo 180 as a
     * quarter turn and exactly 180 as a half turn.
     */
    private var mDisplayOrientation: Int = 0

    private val mTextureView: TextureView

    constructor(context: Context, parent: ViewGroup) {
        // With a non-null root, View.inflate attaches the layout and returns the root, so the
        // lookup below searches inside the parent.
        val layoutInflater = View.inflate(context, R.layout.texture_view, parent)
        mTextureView = layoutInflater.findViewById<View>(ViewIds.texture_view) as TextureView
        mTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                setSize(width, height)
                configureTransform()
                dispatchSurfaceChanged()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                setSize(width, height)
                configureTransform()
                dispatchSurfaceChanged()
            }

            // Returning true lets the TextureView release the texture itself; the zero size makes
            // later configureTransform calls return early until a new size arrives.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                setSize(0, 0)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
    }

    @TargetApi(15)
    override fun setBufferSize(width: Int, height: Int) {
        mTextureView.surfaceTexture!!.setDefaultBufferSize(width, height)
    }

    override fun setDisplayOrientation(displayOrientation: Int) {
        mDisplayOrientation = displayOrientation
        configureTransform()
    }

    internal fun configureTransform() {
        val matrix = Matrix()
        val surfaceWidth = width.toFloat()
        val surfaceHeight = height.toFloat()

        if (width == 0 || height == 0) {
            return
        }

        val previewWidth = DeviceInfoHelper.getDisplayWidth().toFloat()
        val previewHeight = DeviceInfoHelper.getDisplayHeight().toFloat()

        // Halves of the surplus over the display size, truncated to Int, e.g. surface 1080x2000
        // with display 1080x1920 gives diffX 0 and diffY 40, so the diffY branch moves the top
        // edge to -40 and the bottom to 1960; a shortfall or sub-pixel surplus gives no offset on
        // that axis.
        val diffX = ((surfaceWidth - previewWidth) / 2).toInt()
        val diffY = ((surfaceHeight - previewHeight) / 2).toInt()

        val displayRect = floatArrayOf(0f, 0f, surfaceWidth, 0f, 0f, surfaceHeight, surfaceWidth, surfaceHeight)
        val positionRect: FloatArray?

        when {
            diffX > 0 -> {
                // if there is still room for height adjustments
                if (diffY > 0) {
                    positionRect = floatArrayOf(-diffX.toFloat(), -diffY.toFloat(), surfaceWidth - diffX, -diffY.toFloat(), -diffX.toFloat(), surfaceHeight - diffY, surfaceWidth - diffX, surfaceHeight - diffY)
                } else {
                    positionRect = floatArrayOf(-diffX.toFloat(), 0f, surfaceWidth - diffX, 0f, -diffX.toFloat(), surfaceHeight, surfaceWidth - diffX, surfaceHeight)
                }
            }
            diffY > 0 -> positionRect = floatArrayOf(0f, -diffY.toFloat(), surfaceWidth, -diffY.toFloat(), 0f, surfaceHeight - diffY, surfaceWidth, surfaceHeight - diffY)
            // the surface fits within the display, no offset is applied
            else -> positionRect = null
        }

        if (positionRect != null) {
            // Each target corner differs from its source by the same offset, so the four-point
            // mapping is a pure translation by (-diffX, -diffY).
            matrix.setPolyToPoly(displayRect, 0, positionRect, 0, 4)
        }

        if (mDisplayOrientation % 180 == 90) {
            // Maps the view's corners onto the same box turned a quarter turn (for 90 the top-left
            // corner lands bottom-left), stretching the rotated image to the view's bounds;
            // preConcat applies it before the offset already in the matrix, so the offset stays in
            // view coordinates as at 0.
            val aspectFitRect: FloatArray = if (mDisplayOrientation == 90) {
                floatArrayOf(0f, surfaceHeight, 0f, 0f, surfaceWidth, surfaceHeight, surfaceWidth, 0f)
            } else {
                floatArrayOf(surfaceWidth, 0f, surfaceWidth, surfaceHeight, 0f, 0f, 0f, surfaceHeight)
            }

            // Aspect fit
            matrix.preConcat(Matrix().apply { setPolyToPoly(displayRect, 0, aspectFitRect, 0, 4) })
        } else if (mDisplayOrientation == 180) {
            // postRotate composes after any offset already in the matrix; the pivot uses integer
            // halves, e.g. width 1081 gives 540.
            matrix.postRotate(180f, (width / 2).toFloat(), (height / 2).toFloat())
        }
        mTextureView.setTransform(matrix)
    }
}

/*
 * Shows the live camera preview on a SurfaceView and reports preview state and captured frames to
 * a single set of listeners. The surface callbacks drive the camera: surfaceCreated binds the
 * display and starts the preview, and surfaceChanged stops it, rebinds it, installs the frame
 * callback and starts it again. startCameraPreview and stopCameraPreview keep currentStateCreated
 * in step and notify the creation or destroy listener. A listener set registered later through
 * addSinglePreviewCallback is told the current state right away.
 */
package com.zennotor.vcc.android.activities.opengl

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView

import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.Action2
import com.zennotor.vcc.shared.media.video.CameraWrapper

import java.io.IOException

/**
 * CameraPreview class using SurfaceView to display camera preview.
 * Uses Callbacks
 */
class CameraPreview(context: Context,
                    /**
                     * Keeps track of camera instance
                     */
                    private val cameraInstance: CameraWrapper) : SurfaceView(context), SurfaceHolder.Callback {

    var previewCreationListener: Action0? = null
    var previewDestroyListener: Action0? = null
    var previewCapturedBytesListener: Action2<ByteArray, CameraWrapper>? = null
    var previewCapturedBytesListenerWithBuffer: Action2<ByteArray, CameraWrapper>? = null
    var currentStateCreated = false

    var safeToTakePicture = false

    /**
     * Registers this view for its own surface lifecycle callbacks, which are where the camera is
     * bound and started.
     */
    init {
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    /**
     * Frames go through setPreviewCallbackWithBuffer, so the camera delivers data only into
     * buffers that have been queued with addCallbackBuffer. Each frame is forwarded to
     * previewCapturedBytesListenerWithBuffer together with the wrapper.
     */
    private fun setCameraPreviewCallback() {
        Timber.d("setCameraPreviewCallback")
        cameraInstance?.getCamera()?.setPreviewCallbackWithBuffer(object : Camera.PreviewCallback {
            override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
                previewCapturedBytesListenerWithBuffer?.call(data, cameraInstance)
            }
        })
    }

    /**
     * Replaces every listener rather than adding to them, so only one subscriber is served. It
     * then fires creation or destruction at once from currentStateCreated, so a subscriber that
     * registers after the preview started still learns that it is running.
     */
    fun addSinglePreviewCallback(creationListener: Action0, destructionListener: Action0, capturedBytesListener: Action2<ByteArray, CameraWrapper>, capturedBytesListenerWithBuffer: Action2<ByteArray, CameraWrapper>) {
        previewCreationListener = creationListener
        previewDestroyListener = destructionListener
        previewCapturedBytesListener = capturedBytesListener
        previewCapturedBytesListenerWithBuffer = capturedBytesListenerWithBuffer
        if (currentStateCreated) {
            creationListener.call()
        } else {
            destructionListener.call()
        }
    }

    /**
     * Calls cameraInstance methods needed to display camera preview
     */
    fun startCameraPreview() {
        // The flag is set before the listener runs, so a listener that reads currentStateCreated
        // sees true.
        cameraInstance?.getCamera()?.startPreview()
        currentStateCreated = true
        if (previewCreationListener != null) {
            previewCreationListener!!.call()
        }
    }

    fun stopCameraPreview() {
        cameraInstance?.getCamera()?.stopPreview()
        currentStateCreated = false
        if (previewDestroyListener != null) {
            previewDestroyListener!!.call()
        }
    }

    /**
     * A failure to bind the display is only logged, and the preview stays stopped.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            cameraInstance?.getCamera()?.setPreviewDisplay(holder)
            startCameraPreview()
            currentStateCreated = true
        } catch (e: IOException) {
            Timber.e("Error setting camera preview:%s", e)
        }

    }

    /**
     * Stops the camera preview, clears currentStateCreated and notifies the destroy listener.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopCameraPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.getSurface() == null) {
            //preview surface does not exist
            return
        }

        // stop preview before making changes
        try {
            // Stopping first fires the destroy listener, and the restart below fires the creation
            // listener, so subscribers get a destroy/create pair on every surface change.
            stopCameraPreview()
        } catch (e: Exception) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            cameraInstance?.getCamera()?.setPreviewDisplay(holder)
            setCameraPreviewCallback()
            startCameraPreview()
            // Set to true only after a full restart succeeds, and nothing in this class ever sets
            // it back to false.
            safeToTakePicture = true
        } catch (e: Exception) {
            Timber.e("Error starting camera preview:%s", e)
        }

    }
}

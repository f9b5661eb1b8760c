/*
 * Holds camera, VP8 and WebRTC size, bitrate and framerate defaults, and picks camera sizes from
 * Camera.Parameters lists. Size selection first keeps the supported sizes whose aspect ratio (from
 * getCameraRatio, within a 1/300 tolerance) matches the target, then takes the largest by pixel
 * area, with different fallbacks for preview and picture sizes. Other functions compute preview
 * callback buffer sizes per image format and fit a preview rectangle into a view, returning
 * centered offsets. Every function is static and keeps no state; getAllCameraInfo alone opens and
 * closes real cameras.
 */
package com.zennotor.vcc.android.helpers

import android.Manifest
import android.graphics.ImageFormat
import android.hardware.Camera
import timber.log.Timber
import com.zennotor.util.extensions.asString
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.encoding.jpeg.common.ImageSize
import com.zennotor.vcc.shared.media.video.CameraWrapper
import kotlin.math.abs
import kotlin.math.ceil

class CameraHelper {
    companion object {
        const val cameraPreviewFormat = ImageFormat.NV21  //==17 NV21

        const val suggestedCameraPictureSizeWidth = 1920
        const val suggestedCameraPictureSizeHeight = 1440

        //JPEG
        const val suggestedCameraPhotoFileCompressionRatio =
            10

        const val suggestedCameraPreviewSizeWidth = 1920
        const val suggestedCameraPreviewSizeHeight = 1440
        /**
         * getAllCameraInfo opens each camera at this 320x240 size with a 4:3 ratio.
         */
        const val minimumCameraPreviewSizeWidth =
            320
        const val minimumCameraPreviewSizeHeight =
            240

        //VP8
        const val VP8_DEFAULT_VIDEO_PREVIEW_WIDTH = 320
        const val VP8_DEFAULT_VIDEO_PREVIEW_HEIGHT = 240
        const val VP8_DEFAULT_VIDEO_PREVIEW_BITRATE = 55
        const val VP8_DEFAULT_VIDEO_PREVIEW_FRAMERATE = 15

        //WEBRTC
        const val WEBRTC_DEFAULT_VIDEO_MAX_BITRATE = 300
        const val WEBRTC_DEFAULT_AUDIO_MAX_BITRATE = 50
        const val WEBRTC_DEFAULT_VIDEO_PREVIEW_WIDTH = 640
        const val WEBRTC_DEFAULT_VIDEO_PREVIEW_HEIGHT = 480
        const val WEBRTC_DEFAULT_VIDEO_PREVIEW_FRAMERATE = 15

        //WEBRTC OLP
        const val WEBRTC_OLP_VIDEO_MAX_BITRATE = 900
        const val WEBRTC_OLP_AUDIO_MAX_BITRATE = 50
        const val WEBRTC_OLP_VIDEO_PREVIEW_WIDTH = 1920
        const val WEBRTC_OLP_VIDEO_PREVIEW_HEIGHT = 1440
        const val WEBRTC_OLP_VIDEO_PREVIEW_FRAMERATE = 15

        const val cameraScaleRatio43 = 4.0 / 3.0
        const val cameraScaleRatio169 = 16.0 / 9.0
        /**
         * Tolerance for ratio matching, about 0.0033; for example 854x480 gives 1.7792, which is
         * 0.0014 from 16/9 and so counts as 16:9.
         */
        const val cameraScaleRatioPrecision = 1.0 / 300.0

        /**
         * Keeps the sizes whose orientation-independent ratio lies within
         * cameraScaleRatioPrecision of scaleRatio, in input order; empty input or no match gives
         * an empty list.
         */
        @JvmStatic
        private fun getSupportedSizeWithScaleRatio(supportedSizes: List<Camera.Size>, scaleRatio: Double): MutableList<Camera.Size> {
            val supportedSizeRatio = ArrayList<Camera.Size>()

            supportedSizeRatio.clear()

            for (supportedSize in supportedSizes) {
                if (abs(getCameraRatio(supportedSize.width, supportedSize.height) - scaleRatio) < cameraScaleRatioPrecision) {
                    supportedSizeRatio.add(supportedSize)
                }
            }

            Timber.d("getSupportedSizeWithScaleRatio supportedSizes:$supportedSizes, result:$supportedSizeRatio")

            return supportedSizeRatio
        }

        /**
         * Opens each camera through CameraWrapper and appends its text form; without CAMERA
         * permission no camera is touched. Any exception stops the loop and is logged, and its
         * text is appended, so the closing brace is then missing from the result.
         */
        @JvmStatic
        fun getAllCameraInfo(permissionsComponent: PermissionsComponent): String {

            val result = StringBuilder("AllCameraInfo{")

            try {

                if (!permissionsComponent.hasPermission(Manifest.permission.CAMERA)) {
                    result.append("\nNO CAMERA PERMISSION!")
                } else {
                    val numberOfCameras = Camera.getNumberOfCameras()
                    var cam: CameraWrapper
                    for (iter in 0 until numberOfCameras) {
                        cam = CameraWrapper(iter)
                        cam.init(minimumCameraPreviewSizeWidth, minimumCameraPreviewSizeHeight, 4.0 / 3.0)
                        result.append("\nCamera id:").append(iter).append(cam)
                        // Each camera is closed before the next id is opened.
                        cam.close()
                    }
                }

                result.append("\n}")

            } catch (e: Exception) {
                Timber.w("Error during getAllCameraInfo:$e")
                result.append("Error during getAllCameraInfo:").append(e.toString())
            }

            return result.toString()
        }

        /**
         * Always divides the longer side by the shorter, so 640x480 and 480x640 both give 1.333
         * and the result is at least 1. A zero side yields Infinity (or NaN if both are zero)
         * instead of throwing, because the division is done in Double.
         */
        @JvmStatic
        fun getCameraRatio(width: Int, height: Int): Double {

            val result: Double
            if (width > height) {
                result = width.toDouble() / height.toDouble()
            } else {
                result = height.toDouble() / width.toDouble()
            }
            Timber.d("[CPS] getCameraRatio for maxW:$width, maxH:$height is:$result")
            return result
        }

        /**
         * Picks the largest-area size of the matching ratio that fits within width x height; if
         * none fits, it picks the largest of that ratio. It returns null only when no size has the
         * ratio. For example, with 4:3 sizes 640x480, 1280x960 and 1920x1440, a 1280x1024 limit
         * gives 1280x960 and a 320x240 limit gives 1920x1440.
         */
        @JvmStatic
        fun getCameraBestPreviewSize(parameters: Camera.Parameters, width: Int, height: Int, scaleRatio: Double): Camera.Size? {
            val supportedPreviewSizes = getSupportedSizeWithScaleRatio(parameters.supportedPreviewSizes, scaleRatio)
            var bestSize: Camera.Size? = null
            var size : Camera.Size? = null

            for (supportedPreviewSize in supportedPreviewSizes) {
                // The strict greater-than keeps the first of two sizes with equal area.
                if (supportedPreviewSize.width <= width && supportedPreviewSize.height <= height && (size == null || supportedPreviewSize.width * supportedPreviewSize.height > size.width * size.height)) {
                    size = supportedPreviewSize
                }
            }

            if (size == null) { //if NOT FOUND, return largest available
                for (supportedPreviewSize in supportedPreviewSizes) {
                    if (size == null || supportedPreviewSize.width * supportedPreviewSize.height > size.width * size.height) {
                        size = supportedPreviewSize
                    }
                }
            }

            bestSize = size

            Timber.d("[CPS] getCameraBestPreviewSize for maxW:$width, maxH:$height is:" + (bestSize?.asString()))
            return bestSize
        }

        /**
         * Prefers the largest 4:3 picture size and switches to the largest 16:9 size only when 4:3
         * stays below 1920*1440 = 2,764,800 pixels and 16:9 reaches it. For example, a 4:3 maximum
         * of 1600x1200 against 3840x2160 chooses 3840x2160, while a 4:3 maximum of 2048x1536 is
         * kept.
         */
        @JvmStatic
        fun getCameraMaxPictureSize(parameters: Camera.Parameters): Camera.Size? {

            var resultPrimary: Camera.Size? = null
            var resultSecondary: Camera.Size? = null
            var result: Camera.Size? = null

            val supportedSizes4by3 = getSupportedSizeWithScaleRatio(parameters.supportedPictureSizes, cameraScaleRatio43)

            val supportedSizes16by9 = getSupportedSizeWithScaleRatio(parameters.supportedPictureSizes, cameraScaleRatio169)

            for (supportedSize in supportedSizes4by3) {
                if (resultPrimary == null || supportedSize.width * supportedSize.height > resultPrimary.width * resultPrimary.height) {
                    resultPrimary = supportedSize
                }
            }

            for (supportedSize in supportedSizes16by9) {
                if (resultSecondary == null || supportedSize.width * supportedSize.height > resultSecondary.width * resultSecondary.height) {
                    resultSecondary = supportedSize
                }
            }

            result = resultPrimary

            if (resultPrimary != null && resultSecondary != null) {
                if (resultPrimary.width * resultPrimary.height < 1920 * 1440 && resultSecondary.width * resultSecondary.height >= 1920 * 1440) {
                    //secondary is clearly better
                    result = resultSecondary
                }
            }

            // Falls back to 16:9 when no 4:3 size exists; the result is null only if neither ratio
            // is offered.
            if (result == null) {
                result = resultSecondary
            }

            Timber.d("[CPS] getCameraMaxPictureSize with resultPrimary:" + (if (resultPrimary != null) "[height:" + resultPrimary.height + ",width:" + resultPrimary.width + "]" else null)
                    + ", resultSecondary:" + (if (resultSecondary != null) "[height:" + resultSecondary.height + ",width:" + resultSecondary.width + "]" else null)
                    + " is:" + result)

            return result
        }

        /**
         * Returns the byte size of one preview frame for the given format and dimensions.
         */
        @JvmStatic
        fun getCameraPreviewCallbackBufferSize(format: Int, width: Int, height: Int): Int {
            val result: Int

            if (format == ImageFormat.YV12) { //FOR YV12 format
                //luma stride aligned to 16, followed by chroma data with strides aligned to 16
                val yStride = ceil(width.toDouble() / 16.0).toInt() * 16
                val imageSize = yStride * height
                // yStride is a multiple of 16, so halving it is exact. For 1000x600: yStride 1008,
                // Y plane 604,800, cStride 512, each chroma plane 153,600, total 912,000.
                val cStride = ceil((yStride / 2).toDouble() / 16.0).toInt() * 16
                val cChromaSize = cStride * height / 2
                result = imageSize + cChromaSize * 2
            } else {
                // Other formats use bits per pixel times area over 8, for example NV21 (12 bits)
                // at 640x480 gives 460,800 bytes.
                result = ImageFormat.getBitsPerPixel(format) * width * height / 8
            }

            Timber.d("[${this.hashCode()}] [AV] getCameraPreviewCallbackBufferSize:$result format:$format, width:$width, height:$height")

            return result
        }

        /**
         * Implemented in native code, so the native library must be loaded before this is called.
         */
        @JvmStatic
        external fun trimYuv420888PaddingJNI(inputP0: ByteArray, inputP0Length: Int, inputP2: ByteArray, inputP2Length: Int, rowStride: Int, imageWidth: Int, imageHeight: Int, output: ByteArray, outputLength: Int)

        /**
         * Native nearest-neighbour NV21 resize; the library must be loaded as with
         * trimYuv420888PaddingJNI.
         */
        @JvmStatic
        external fun rescaleNV21NearestNeighbourJNI(inputWidth: Int, inputHeight: Int, input: ByteArray, outputWidth: Int, outputHeight: Int, output: ByteArray)


        /**
         * Fills the longer view side and divides it by ratio for the other side, so the preview
         * can overflow the shorter side and get negative offsets that center the crop. For
         * example, a 1080x1920 view with ratio 4/3 gives 1440x1920 with left offset -180 and top
         * 0.
         */
        @JvmStatic
        fun getViewMaxFullscreenPreviewSize(maxWidth: Int, maxHeight: Int, ratio: Double): ImageSize {
            val width: Double
            val height: Double
            val leftOffset: Int
            val TopOffset: Int

            if (maxWidth < maxHeight) {
                height = maxHeight.toDouble()
                width = height / ratio
            } else {
                width = maxWidth.toDouble()
                height = width / ratio
            }

            leftOffset = ((maxWidth - width) / 2.0).toInt()
            TopOffset = ((maxHeight - height) / 2.0).toInt()

            // The same left and top offsets are passed for both pairs of offset arguments, so the
            // preview is centered.
            val fullscreenPreviewSize = ImageSize(
                    width.toInt(), height.toInt(), leftOffset, TopOffset, leftOffset, TopOffset)

            Timber.d("[CPS] getViewMaxPreviewSize for ratio:$ratio, maxW:$maxWidth, maxH:$maxHeight,x is:$fullscreenPreviewSize")

            return fullscreenPreviewSize
        }

        /**
         * Fits the preview inside the view: ratio multiplies the shorter view side and the result
         * is clamped to the longer one. Unlike the fullscreen variant, which divides by ratio,
         * this one multiplies. For example, a 1920x1080 view with ratio 4/3 gives 1440x1080, and
         * multiplicateBy 0.5 turns that into 720x540 at offsets 600 and 270.
         */
        @JvmStatic
        fun getViewMaxPreviewSize(maxWidth: Int, maxHeight: Int, ratio: Double, multiplicateBy: Double): ImageSize {
            var width: Double
            var height: Double
            val leftOffset: Int
            val topOffset: Int

            if (maxWidth < maxHeight) {
                width = maxWidth.toDouble()
                height = width * ratio
                if (height > maxHeight) {
                    height = maxHeight.toDouble()
                    width = height / ratio
                }
            } else {
                height = maxHeight.toDouble()
                width = height * ratio
                if (width > maxWidth) {
                    width = maxWidth.toDouble()
                    height = width / ratio
                }
            }

            // Scaling is applied after the fit, so a factor above 1 can exceed the view and make
            // the offsets negative.
            width = width * multiplicateBy
            height = height * multiplicateBy

            // toInt truncates toward zero, so odd margins lose half a pixel.
            leftOffset = ((maxWidth - width) / 2.0).toInt()
            topOffset = ((maxHeight - height) / 2.0).toInt()

            val scaledPreviewSize = ImageSize(
                    width.toInt(), height.toInt(), leftOffset, topOffset, leftOffset, topOffset)

            Timber.d("[CPS] getViewMaxPreviewSize for ratio:" + ratio
                    + ", maxW:" + maxWidth + ", maxH:" + maxHeight
                    + ", multiplicateBy:" + multiplicateBy
                    + " is:" + scaledPreviewSize)

            return scaledPreviewSize
        }
    }
}

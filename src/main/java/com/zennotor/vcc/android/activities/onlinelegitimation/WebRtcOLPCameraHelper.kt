/*
 * Turns the latest WebRTC video frame into picture bytes. The frame is converted to I420 and
 * repacked as an NV21 YuvImage, using a fast path when the rows have no padding and a row-by-row
 * copy when they do. The image is then compressed to JPEG, decoded, rotated by an angle chosen
 * from the facing value, and turned into bytes by BitmapHelper. Any failure is logged and gives
 * null, and so does a null frame.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import timber.log.Timber
import com.zennotor.vcc.android.helpers.BitmapHelper
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.webrtc.VideoFrame

object WebRtcOLPCameraHelper {
    fun convertWebRtcVideoFrameToPicture(lastVideoFrame: VideoFrame?, facing: Int): ByteArray? {
        try {
            lastVideoFrame?.let { videoFrame ->
                val buffer = videoFrame.buffer
                val w = buffer.width
                val h = buffer.height

                // Width and height come from the original buffer, not from the rotated frame size,
                // so the image is built unrotated and turned later by rotateYuvImage.
                val buff = buffer.toI420()
                Timber.d("WebRtc OLP view takePhoto sizes: width:$w, height:$h, it.rotatedWidth:${videoFrame.rotatedWidth}, it.rotatedHeight:${videoFrame.rotatedHeight}")
                val nv21Buffer = convertI420To(buff, w, h, ImageFormat.NV21)
                buff?.release()

                val picture = nv21Buffer?.let { yuvImage ->
                    rotateYuvImage(yuvImage, getRotationDegree(facing), Rect(0, 0, w, h))?.let {
                        BitmapHelper.convertToByteArray(it)
                    }
                }

                return picture
            }
        } catch (ex: Exception) {
            Timber.e(ex, "takePhoto error")
        }
        return null
    }

    private fun convertI420To(i420Buffer: VideoFrame.I420Buffer?, w: Int, h: Int, imageFormat: Int): YuvImage? {
        try {
            return i420Buffer?.let { buff ->
                val strideY = buff.strideY
                val strideU = buff.strideU
                val strideV = buff.strideV
                val bufferY = buff.dataY
                val bufferU = buff.dataU
                val bufferV = buff.dataV
                // The chroma sizes use the full height with the chroma stride and are then halved.
                // For 640x480 with strides 640/320 this gives Y=307200, U=V=76800 and a total of
                // 460800 bytes, which is width*height*3/2.
                val planeYSize = (strideY * h)
                val planeUSize = (strideU * h)
                val planeVSize = (strideV * h)
                val uSize = (planeUSize / 2)
                val vSize = (planeVSize / 2)
                val yPlaneBoundary = planeYSize
                val vPlaneBoundary = planeYSize + uSize + vSize

                var capacityU = 0
                var capacityV = 0
                var nv21Array = ByteArray(vPlaneBoundary)
                if (imageFormat == ImageFormat.NV21) {
                    // The fast path needs tightly packed planes, so any row padding sends the
                    // buffer to convertLineByLine.
                    if (strideY != w || strideU != w / 2 || strideV != w / 2) {
                        return convertLineByLine(buff)
                    }
                    val yBuffer = ByteBuffer.wrap(nv21Array, 0, planeYSize)

                    copyPlane(bufferY, yBuffer)

                    val heightV = h / 2
                    val widthV = w / 2
                    // Holds one half-resolution chroma plane, e.g. 320*240=76800 bytes for a
                    // 640x480 frame.
                    val chromaPlaneSize = w / 2 * h / 2
                    var vArray = ByteArray(chromaPlaneSize)
                    val chromaBuffer = ByteBuffer.wrap(vArray)
                    copyPlane(bufferV, chromaBuffer)

                    // I420 to NV21: NV21= YYYYYYYY VUVU
                    for (v in 0 until heightV) {
                        for (u in 0 until widthV) {
                            // Each chroma row v fills w bytes of the interleaved VU area. For v=1
                            // and u=2 the target is 307200+640+4 and the source is vArray[2+320],
                            // which is row 1, column 2 of the half-width plane.
                            val lineIndexV = w * v
                            val columnIndexV = (u * 2)
                            val indexV = lineIndexV + columnIndexV
                            val vInt = vArray[u + (lineIndexV / 2)]
                            nv21Array[indexV + yPlaneBoundary] = vInt
                            // Counts zero bytes so the plane can be checked for being blank before
                            // the image is returned.
                            if (vInt.toInt() == 0) capacityV++
                        }
                    }

                    // the V plane buffer is reused for the U plane
                    copyPlane(bufferU, chromaBuffer)

                    for (v in 0 until heightV) {
                        for (u in 0 until widthV) {
                            val lineIndexV = w * v
                            val columnIndexV = (u * 2)
                            val indexV = lineIndexV + columnIndexV
                            val uInt = vArray[u + (lineIndexV / 2)]
                            // U takes the odd byte after each V, giving the VUVU order of NV21.
                            nv21Array[indexV + 1 + yPlaneBoundary] = uInt
                            if (uInt.toInt() == 0) capacityU++
                        }
                    }

                    Timber.d("Check image planes state U= $capacityU from ${bufferU.capacity()} + V= $capacityV from ${bufferV.capacity()} + all size = ${nv21Array.size}")
                    // The image is kept only when neither plane's zero count equals its buffer
                    // capacity. Otherwise the result is null.
                    if (capacityU != bufferU.capacity() && capacityV != bufferV.capacity()) return YuvImage(nv21Array, imageFormat, w, h, null)
                    return null
                } else if (imageFormat == ImageFormat.YV12) {
                    // The layout is Y, then V starting at planeYSize, then U after V, and the
                    // strides are passed to YuvImage.
                    val uvBuffer = ByteBuffer.wrap(nv21Array, planeYSize + vSize, uSize)
                    val yBuffer = ByteBuffer.wrap(nv21Array, 0, planeYSize)
                    val vBuffer = ByteBuffer.wrap(nv21Array, yPlaneBoundary, vSize)
                    copyPlane(bufferY, yBuffer)
                    copyPlane(bufferV, vBuffer)
                    copyPlane(bufferU, uvBuffer)

                    val array = intArrayOf(strideY, strideU, strideV)

                    return YuvImage(nv21Array, imageFormat, w, h, array)
                }
                return null
            }
        } catch (ex: Exception) {
            Timber.e(ex, "convertI420To error")
            return null
        }
    }

    private fun convertLineByLine(buff: VideoFrame.I420Buffer): YuvImage? {
        try {
            val strideY = buff.strideY
            val strideU = buff.strideU
            val strideV = buff.strideV
            val dataY = buff.dataY
            val dataU = buff.dataU
            val dataV = buff.dataV
            val height = buff.getHeight()
            val width = buff.getWidth()

            // Output rows are packed to the image width. Stride padding is skipped by indexing
            // each source row at y*stride.
            val array = ByteArray(width * height * 3 / 2)
            var index = 0
            for (y in 0 until height) {
                for (x in 0 until width) {
                    array[index++] = dataY[y * strideY + x]
                }
            }

            // Takes one V byte and one U byte per 2x2 block, interleaved as NV21 expects.
            for (y in 0 until height / 2) {
                for (x in 0 until width / 2) {
                    array[index++] = dataV[y * strideV + x]
                    array[index++] = dataU[y * strideU + x]
                }
            }

            return YuvImage(array, ImageFormat.NV21, width, height, null)
        } catch (ex: Exception) {
            Timber.e(ex, "convertLineByLine error")
            return null
        }
    }

    private fun copyPlane(src: ByteBuffer, dst: ByteBuffer) {
        try {
            // The source is read in full from position 0 to capacity, whatever its earlier
            // position was.
            src.position(0).limit(src.capacity())
            dst.put(src)
            // Rewinding the destination lets the same wrapper be filled again, which the U plane
            // copy relies on.
            dst.position(0).limit(dst.capacity())
        } catch (ex: Exception) {
            Timber.e(ex, "copyPlane error")
        }
    }

    private fun rotateYuvImage(yuvImage: YuvImage, rotation: Float, rect: Rect): Bitmap? {
        try {
            val out = ByteArrayOutputStream()

            // Compresses at quality 100 and decodes again so that Matrix rotation can work on a
            // Bitmap.
            yuvImage.compressToJpeg(rect, 100, out)
            val mtx = Matrix()
            mtx.postRotate(rotation)
            val bytes = out.toByteArray()
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // The true flag turns on filtering while the rotated copy is made.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mtx, true) // rotating bitmap
        } catch (ex: Exception) {
            Timber.e(ex, "rotateYuvImage error")
            return null
        }
    }

    private fun getRotationDegree(lensFacing: Int): Float {
        // Facing 0 maps to 90 degrees, 1 maps to 270, and any other value gives no rotation.
        return when (lensFacing) {
            0 -> 90f
            1 -> 270f
            else -> 0f
        }
    }
}

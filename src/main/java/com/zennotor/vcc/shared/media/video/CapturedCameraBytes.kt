/*
 * Bundles one captured camera frame's bytes with the preview size and pixel format needed to read
 * them, plus the camera wrapper they came from when known. The two factory methods fill in that
 * metadata from one of two sources: a camera wrapper's current parameters, or an
 * android.media.Image. When no source is available, the metadata is left null. Equality, hashing
 * and toString are written by hand so that the byte array takes part by content rather than by
 * reference.
 */
package com.zennotor.vcc.shared.media.video

import android.media.Image

import com.zennotor.vcc.android.encoding.jpeg.common.ImageSize

data class CapturedCameraBytes(
    val cameraWrapper: CameraWrapper?,
    val capturedBytes: ByteArray?,
    val previewSize: ImageSize?,
    val previewFormat: Int?
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CapturedCameraBytes

        if (cameraWrapper != other.cameraWrapper) return false
        // Two null arrays count as equal, but a null array and a non-null array never do.
        if (capturedBytes != null) {
            if (other.capturedBytes == null) return false
            if (!capturedBytes.contentEquals(other.capturedBytes)) return false
        } else if (other.capturedBytes != null) return false
        if (previewSize != other.previewSize) return false
        if (previewFormat != other.previewFormat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cameraWrapper?.hashCode() ?: 0
        result = 31 * result + (capturedBytes?.contentHashCode() ?: 0)
        result = 31 * result + (previewSize?.hashCode() ?: 0)
        // With every field null except previewFormat 17, this folds to 31*(31*(31*0+0)+0)+17 = 17.
        result = 31 * result + (previewFormat ?: 0)
        return result
    }

    override fun toString(): String {
        return "CapturedCameraBytes(cameraWrapper=" + cameraWrapper +
            ", capturedBytes=" + capturedBytes.contentToString() +
            ", previewSize=" + previewSize +
            ", previewFormat=" + previewFormat + ")"
    }

    companion object Creator {
        fun create(cameraWrapper: CameraWrapper?, capturedBytes: ByteArray?): CapturedCameraBytes {
            // Parameters are read before the released check, so a released wrapper gets null size
            // and format but still keeps the wrapper and the bytes.
            val params = cameraWrapper?.parameters

            val imageSize: ImageSize?
            val format: Int?
            if (params != null && cameraWrapper!!.isReleased.not()) {
                imageSize = ImageSize(params.previewSize.width, params.previewSize.height)
                format = params.previewFormat
            } else {
                imageSize = null
                format = null
            }

            return CapturedCameraBytes(
                cameraWrapper,
                capturedBytes,
                imageSize,
                format
            )
        }

        fun create(image: Image?): CapturedCameraBytes {
            val imageByteArray: ByteArray?
            val imageSize: ImageSize?
            val format: Int?
            if (image != null) {
                // Only the first plane is taken, so the result holds a copy of that plane's bytes
                // and none of the other planes' data.
                imageByteArray = image.planes[0].buffer.duplicate().let { b -> ByteArray(b.remaining()).also { b.get(it) } }
                imageSize = ImageSize(image.width, image.height)
                format = image.format
            } else {
                imageByteArray = null
                imageSize = null
                format = null
            }

            return CapturedCameraBytes(
                null,
                imageByteArray,
                imageSize,
                format
            )
        }
    }
}

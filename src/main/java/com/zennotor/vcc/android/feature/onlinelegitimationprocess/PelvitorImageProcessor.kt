/*
 * Turns an encoded image into a JPEG of a requested size, with its EXIF orientation applied to the
 * pixels. compressAndFixOrientation first reads the source bounds without decoding any pixels. It
 * picks target dimensions that match the source's portrait or landscape shape, then decodes the
 * full bitmap. The bitmap is resized either by plain scaling or by centred fitting onto a new
 * canvas. The resized bitmap is then rotated or mirrored as the EXIF tag says, compressed, and the
 * intermediate bitmaps are recycled.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.media.ExifInterface.ORIENTATION_FLIP_HORIZONTAL
import android.media.ExifInterface.ORIENTATION_FLIP_VERTICAL
import android.media.ExifInterface.ORIENTATION_NORMAL
import android.media.ExifInterface.ORIENTATION_ROTATE_180
import android.media.ExifInterface.ORIENTATION_ROTATE_270
import android.media.ExifInterface.ORIENTATION_ROTATE_90
import android.media.ExifInterface.ORIENTATION_TRANSPOSE
import android.media.ExifInterface.ORIENTATION_TRANSVERSE
import android.media.ExifInterface.ORIENTATION_UNDEFINED
import android.media.ExifInterface.TAG_ORIENTATION
import javax.inject.Inject
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class PelvitorImageProcessor @Inject constructor() : ImageProcessor {

    /**
     * Reads the EXIF orientation tag from the raw bytes. An image with no tag counts as
     * ORIENTATION_NORMAL, so it is left unrotated.
     */
    private fun getOrientation(imageData: ByteArray): Int {
        val inputStream = ByteArrayInputStream(imageData)
        val exif = ExifInterface(inputStream)
        return exif.getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL)
    }

    /**
     * Builds the transform that undoes the given EXIF orientation. setRotate and setScale replace
     * the identity, and postScale(-1, 1) then mirrors horizontally after the rotation. A value
     * that matches no branch, such as ORIENTATION_UNDEFINED, returns the identity matrix.
     */
    private fun getRotationMatrix(orientation: Int): Matrix {
        val matrix = Matrix()
        when (orientation) {
            ORIENTATION_NORMAL -> {
                // Do nothing. The original image is fine.
            }
            ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            // A turn of -90 degrees is the same as 270 degrees.
            ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            // Rotating 180 degrees flips both axes, and mirroring horizontally afterwards undoes
            // the horizontal part, which leaves a pure vertical flip.
            ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
        }
        return matrix
    }

    /**
     * Scales directly only when the width and height ratios are exactly equal as floats. 4000x3000
     * to 1280x960 gives 3.125 for both, so createScaledBitmap with filtering is used. 4000x3000 to
     * 1280x720 gives 3.125 against about 4.17, so it goes to resizeBitmapFitXY.
     */
    private fun resizeBitmap(inWidth: Int, inHeight: Int, outWidth: Int, outHeight: Int, bitmap: Bitmap): Bitmap {
        Timber.d("resizeBitmap, inWidth: $inWidth, inHeight: $inHeight, outWidth: $outWidth, outHeight: $outHeight, bitmap: $bitmap")
        return if (inWidth.toFloat() / outWidth == inHeight.toFloat() / outHeight) {
            Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true)
        } else {
            resizeBitmapFitXY(inWidth, inHeight, outWidth, outHeight, bitmap)
        }
    }

    /**
     * Draws the bitmap onto a new ARGB_8888 canvas of exactly outWidth by outHeight, scaled
     * uniformly to match one side and centred along the other. inWidth and inHeight are only
     * logged.
     */
    private fun resizeBitmapFitXY(inWidth: Int, inHeight: Int, outWidth: Int, outHeight: Int, bitmap: Bitmap?): Bitmap {
        Timber.d("resizeBitmapFitXY, inWidth: $inWidth, inHeight: $inHeight, outWidth: $outWidth, outHeight: $outHeight, bitmap: $bitmap")
        val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val bmpWidth: Float
        val bmpHeight: Float
        val canvas: Canvas
        val paint: Paint
        val metrix: Matrix
        val scale: Float
        var translateX = 0F
        var translateY: Float

        if (bitmap == null) {
            throw NullPointerException()
        }
        bmpWidth = bitmap.width.toFloat()
        bmpHeight = bitmap.height.toFloat()
        canvas = Canvas(result)
        // image is landscape
        if (bmpWidth > bmpHeight) {
            scale = outHeight / bmpHeight
            translateX = (outWidth - bmpWidth * scale) / 2
            translateY = 0F
        } else {// image is portrait
            // Portrait and square sources match the target width and are centred vertically in the
            // same way.
            scale = outWidth / bmpWidth
            translateX = 0F
            translateY = (outHeight - bmpHeight * scale) / 2
        }

        metrix = Matrix()
        // postTranslate followed by preScale gives translate(scale(p)), so pixels are scaled first
        // and then shifted by the offsets, which are already in scaled units.
        metrix.postTranslate(translateX, translateY)
        metrix.preScale(scale, scale)

        paint = Paint()
        // Filtering smooths the scaled pixels instead of sampling the nearest pixel.
        paint.isFilterBitmap = true
        canvas.drawBitmap(bitmap, metrix, paint)
        return result
    }

    /**
     * Applies the EXIF transform only for orientations other than undefined and normal. The input
     * bitmap is recycled once the transformed copy exists, so callers must not draw from it
     * afterwards. A 90 or 270 degree turn swaps the width and height of the result.
     */
    private fun rotateBitmapIfNeeded(bitmap: Bitmap, orientation: Int): Bitmap {
        if (orientation != ORIENTATION_UNDEFINED && orientation != ORIENTATION_NORMAL) {
            val matrix = getRotationMatrix(orientation)
            val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            return result
        }

        return bitmap
    }

    /**
     * Resizing runs before rotation, and the target size is chosen from the raw, unrotated pixel
     * bounds. So for a 90 or 270 degree EXIF tag, the JPEG ends up with outWidth and outHeight
     * swapped.
     */
    override fun compressAndFixOrientation(target: ByteArray, width: Int, height: Int, quality: Int): ByteArray {
        Timber.d("compressAndFixOrientation, target: $target, width: $width, height: $height, quality: $quality")
        val outputStream = ByteArrayOutputStream()
        // With inJustDecodeBounds set, this decode allocates no pixels and returns null; it only
        // fills outWidth and outHeight.
        val optionsBeforeDecode = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeByteArray(target, 0, target.size, optionsBeforeDecode)
        Timber.d("compressAndFixOrientation, optionsBeforeDecode source: $target, width: ${optionsBeforeDecode.outWidth}, height: ${optionsBeforeDecode.outHeight}, quality: $quality")

        val outWidth: Int
        val outHeight: Int

        // Image is portrait
        if (optionsBeforeDecode.outWidth < optionsBeforeDecode.outHeight) {
            // A 3000x4000 source with a requested 1280x720 gets outWidth 720 and outHeight 1280,
            // so the order of width and height in the call does not matter. Square sources take
            // the landscape branch.
            outWidth = Math.min(width, height)
            outHeight = Math.max(width, height)
        } else {// Image is landscape
            outWidth = Math.max(width, height)
            outHeight = Math.min(width, height)
        }
        val orientation: Int = getOrientation(target)

        //Now, when we got new sizes we can decode bitmap.
        val optionsAfterDecode = BitmapFactory.Options()
        // Decodes the full-resolution bitmap with default options; the target size is reached only
        // by the later resize.
        val originalBitmap: Bitmap = BitmapFactory.decodeByteArray(target, 0, target.size, optionsAfterDecode)
        Timber.d("compressAndFixOrientation, optionsAfterDecode source: $target, width: ${optionsAfterDecode.outWidth}, height: ${optionsAfterDecode.outHeight}, quality: $quality")
        //resize:
        val resizedBitmap: Bitmap = resizeBitmap(
                optionsBeforeDecode.outWidth,
                optionsBeforeDecode.outHeight,
                outWidth,
                outHeight,
                originalBitmap
        )

        //rotate if we need:
        val resultBitmap: Bitmap = rotateBitmapIfNeeded(resizedBitmap, orientation)

        // The output is always JPEG, whatever the source format, and quality goes straight to
        // Bitmap.compress.
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

        //recycle what we can:
        originalBitmap.recycle()
        // Recycling happens only after compress has written the bytes. resizedBitmap may already
        // have been recycled inside rotateBitmapIfNeeded.
        resizedBitmap.recycle()
        resultBitmap.recycle()

        return outputStream.toByteArray()
    }
}

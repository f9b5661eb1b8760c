/*
 * Where a profile picture came from (the camera or the photo library), as the profile screen
 * passes it to the preview, and the rotation the crop screen applies for the EXIF orientation.
 */
package com.sc.feature_profile.ui.profile.profileimage

import android.graphics.Bitmap
import android.graphics.Matrix

object ProfileImageHandler {

    enum class FlowType { Camera, Library }

    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}

/*
 * cropToPreviewSize: the part of a photo that the camera preview showed. The preview fills the
 * display and is centred on the camera's picture (TextureViewPreview offsets the surplus equally on
 * both sides), so the photo is cropped about its centre to the display's aspect ratio. Written from
 * DemoOLPTakenPhotoView, which shows the taken photo as it was previewed.
 */
package com.zennotor.util.extensions

import android.graphics.Bitmap
import com.zennotor.vcc.android.helpers.DeviceInfoHelper

fun Bitmap.cropToPreviewSize(): Bitmap {
    val displayWidth = DeviceInfoHelper.getDisplayWidth()
    val displayHeight = DeviceInfoHelper.getDisplayHeight()
    if (displayWidth <= 0 || displayHeight <= 0) return this
    val ratio = displayWidth.toFloat() / displayHeight
    var cropWidth = width
    var cropHeight = (width / ratio).toInt()
    if (cropHeight > height) {
        cropHeight = height
        cropWidth = (height * ratio).toInt()
    }
    if (cropWidth == width && cropHeight == height) return this
    return Bitmap.createBitmap(this, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight)
}

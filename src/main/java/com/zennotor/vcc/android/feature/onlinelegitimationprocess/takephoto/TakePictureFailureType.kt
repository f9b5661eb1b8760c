/*
 * Why taking a legitimation photo failed.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

enum class TakePictureFailureType {
    CAMERA_PREVIEW_VIEW_IS_NULL,
    PHOTO_JPEG_DATA_IS_NULL,
    PHOTO_JPEG_DATA_IS_INVALID
}

/*
 * The photos the online legitimation process takes: the face, the document's front and back, and an additional one.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

enum class OLPTakePhotoType {
    OLP_TAKE_PHOTO_FACE,
    OLP_TAKE_PHOTO_DOCUMENT_FRONT,
    OLP_TAKE_PHOTO_DOCUMENT_BACK,
    OLP_TAKE_PHOTO_ADDITIONAL
}

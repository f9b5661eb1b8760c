/*
 * What the taken-photo step reports: the photo accepted (its JPEG bytes), its upload cancelled,
 * the step closed, or a retake asked for. Written from DemoOLPTakenPhotoView (the caller) and
 * DemoOLPView (the implementation).
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

interface OLPTakenPhotoDelegate {
    fun onPhotoTakenAccepted(bytes: ByteArray)

    fun onPhotoTakenCancelUploadPhoto()

    fun onPhotoTakenClose()

    fun onPhotoTakenRetake()
}

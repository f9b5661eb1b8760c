/*
 * Callback contract for a camera view: opening, closing, preview-frame and preview-stop hooks
 * default to no-ops, while the button presses and both photo results must be implemented.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import android.media.Image

interface OLPCameraViewDelegate {
    fun onCameraOpened(isFrontCamera: Boolean) {}

    fun onCameraClosed() {}
    
    fun onCloseButtonClicked()
    
    fun onChangeFlashButtonClicked()
    
    fun onTakePhotoButtonClicked()
    
    fun onSwitchCamerasButtonClicked()
    
    fun onPhotoTakenSuccessfully(jpegData: ByteArray)
    
    fun onPhotoTakenFailure(error: TakePictureFailureType)
    
    fun onPreviewFrame(image: Image) {}
    
    fun onCameraPreviewStopped() {}
}

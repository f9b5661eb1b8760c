/*
 * A call screen with the upload buttons (chat, audio, video, presentation): it hands the
 * customer's taps on "pick a file" and "take a photo" to its upload listener.
 */
package com.zennotor.vcc.android.feature.interactionView

interface UploadFileView {
    var uploadFileListener: UploadFileListener?

    interface UploadFileListener {
        fun onPickFileFromStorageClicked()
        fun onTakePhotoClicked()
    }
}

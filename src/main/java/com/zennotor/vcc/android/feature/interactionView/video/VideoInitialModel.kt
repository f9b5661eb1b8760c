/*
 * Bundles the starting microphone, speakerphone, camera, message, file-receiving and
 * upload-notification models into one VideoModel.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class VideoInitialModel(
    val microphone: Microphone,
    val speakerphone: Speakerphone,
    val camera: Camera,
    val receivedMessage: ReceivedMessage,
    val receivingFile: ReceivingFile,
    val uploadRequestNotification: UploadRequestNotification
) : VideoModel

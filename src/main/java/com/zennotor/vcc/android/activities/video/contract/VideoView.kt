/*
 * The video screen's view as the interaction screen holds it (BaseVideoView): its camera,
 * microphone, chat and camera-swap controls, its media buttons, and the upload and
 * exchanged-files buttons. Written from BaseVideoView, which implements it, and DemoVideoView.
 */
package com.zennotor.vcc.android.activities.video.contract

import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView

interface VideoView : UploadFileView, FilesButtonView {
    fun toggleCamera()

    fun toggleMicrophone()

    fun toggleChat()

    fun swapCamera()

    fun enableMediaButtons()

    fun disableMediaButtons()
}

/*
 * The audio screen's view as the interaction screen holds it: the MVP audio view (render, timer,
 * consultant info), the upload and exchanged-files buttons, and the listener its controls report
 * to. Written from BaseAudioView, which implements it, and DemoAudioView2, which renders through it.
 */
package com.zennotor.vcc.android.activities.audio.contract

import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewListener

interface AudioView : com.zennotor.vcc.android.feature.interactionView.audio.AudioView, UploadFileView,
    FilesButtonView {
    var audioViewCallback: AudioViewListener?
}

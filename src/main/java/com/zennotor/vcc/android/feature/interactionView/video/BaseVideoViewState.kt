/*
 * What the video screen shows (VideoViewState): microphone, speakerphone and camera, the chat and
 * file notices, the consultants' views and names, and the customer's preview size.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState

interface BaseVideoViewState : ViewState {
    val microphoneEnabled: Boolean
    val speakerphoneEnabled: Boolean
    val cameraEnabled: Boolean
    val newChatMessage: Boolean
    val newFileReceiving: Boolean
    val newFileReceived: Boolean
    val uploadRequestNotification: Boolean
    val consultantHostViewVisible: Boolean
    val consultantGuestViewVisible: Boolean
    val previewMaximized: Boolean
    val consultantGuestState: ConsultantGuestState?
    val consultantHostName: String?
    val consultantGuestName: String?
}

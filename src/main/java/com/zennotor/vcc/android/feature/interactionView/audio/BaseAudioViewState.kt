/*
 * What the audio screen shows (AudioViewState): the header, microphone and speakerphone, the chat
 * and file notices, the consultants' avatars and whether a conference is on.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

interface BaseAudioViewState : ViewState {
    val headerText: String?
    val microphoneEnabled: Boolean
    val speakerphoneEnabled: Boolean
    val newChatMessage: Boolean
    val newFileReceiving: Boolean
    val newFileReceived: Boolean
    val uploadRequestNotification: Boolean
    val avatarHostData: AvatarData?
    val avatarGuestData: AvatarData?
    val conferenceActive: Boolean
}

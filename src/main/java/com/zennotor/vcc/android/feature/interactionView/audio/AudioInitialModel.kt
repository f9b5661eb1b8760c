/*
 * Carries the audio screen's starting inputs: microphone and speakerphone, both consultant
 * avatars, and the message, file and upload-request notifications.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.shared.interaction.avatars.AvatarData

open class AudioInitialModel(
    val microphone: Microphone,
    val speakerphone: Speakerphone,
    val consultantHostAvatarData: AvatarData?,
    val consultantGuestAvatarData: AvatarData?,
    val receivedMessage: ReceivedMessage,
    val receivingFile: ReceivingFile,
    val uploadRequestNotification: UploadRequestNotification
) : AudioModel

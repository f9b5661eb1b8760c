/*
 * An immutable snapshot of the audio screen that implements BaseAudioViewState; every flag
 * defaults to false and every nullable field to null.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.shared.interaction.avatars.AvatarData

/**
 * As a data class, copy can derive an updated state that keeps the unchanged fields, and equality
 * compares all ten values.
 */
data class AudioViewState(
    override val headerText: String? = null,
    override val microphoneEnabled: Boolean = false,
    override val speakerphoneEnabled: Boolean = false,
    override val newChatMessage: Boolean = false,
    override val newFileReceiving: Boolean = false,
    override val newFileReceived: Boolean = false,
    override val uploadRequestNotification: Boolean = false,
    override val avatarHostData: AvatarData? = null,
    override val avatarGuestData: AvatarData? = null,
    override val conferenceActive: Boolean = false
) : BaseAudioViewState

/*
 * Immutable state a VideoView renders, implementing BaseVideoViewState with defaults for a fresh
 * call.
 */
package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Defaults start with every toggle and notification off, only the host consultant view shown, and
 * the guest state and both names null. As a data class, it is updated with copy, which keeps every
 * field not named.
 */
data class VideoViewState(
    override val microphoneEnabled: Boolean = false,
    override val speakerphoneEnabled: Boolean = false,
    override val cameraEnabled: Boolean = false,
    override val newChatMessage: Boolean = false,
    override val newFileReceiving: Boolean = false,
    override val newFileReceived: Boolean = false,
    override val uploadRequestNotification: Boolean = false,
    override val consultantHostViewVisible: Boolean = true,
    override val consultantGuestViewVisible: Boolean = false,
    override val previewMaximized: Boolean = false,
    override val consultantGuestState: ConsultantGuestState? = null,
    override val consultantHostName: String? = null,
    override val consultantGuestName: String? = null

) : BaseVideoViewState

/*
 * Bundles the full starting state of the presentation screen: interaction type, microphone,
 * speakerphone, last received message, file receipt and tool mode.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.rest.InteractionType

data class PresentationInitialModel(
    val interactionType: InteractionType,
    val microphone: Microphone,
    val speakerphone: Speakerphone,
    val receivedMessage: ReceivedMessage,
    val receivingFile: ReceivingFile,
    val toolMode: PresentationButtonsToolMode
) : PresentationModel

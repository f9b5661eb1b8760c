/*
 * What the presentation screen shows (BasePresentationModelToViewStateMapper): the medium, the
 * microphone and speakerphone, the chat and file notices, the consultant's upload request and the
 * drawing tool.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.rest.InteractionType

data class PresentationViewState(
    val interactionType: InteractionType? = null,
    val microphone: Boolean = false,
    val speakerphone: Boolean = false,
    val receivedMessage: Boolean = false,
    val receivingFile: Boolean = false,
    val receivedFile: Boolean = false,
    val uploadRequest: Boolean = false,
    val toolMode: PresentationButtonsToolMode = PresentationButtonsToolMode.Cursor
) : ViewState

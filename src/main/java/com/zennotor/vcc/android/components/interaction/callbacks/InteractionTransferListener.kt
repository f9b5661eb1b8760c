/*
 * Told when the consultant begins transferring the interaction, with where it goes, and when a
 * chat is transferred (the main screen posts the transfer's system message then).
 */
package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.interaction.model.TransferInfo

interface InteractionTransferListener {
    fun onInteractionTransfer(transferInfo: TransferInfo)

    fun onInteractionTransferFromChat() {}
}

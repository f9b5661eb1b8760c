/*
 * Told when the consultant begins transferring the interaction, with where it goes.
 */
package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.interaction.model.TransferInfo

interface InteractionTransferListener {
    fun onInteractionTransfer(transferInfo: TransferInfo)
}

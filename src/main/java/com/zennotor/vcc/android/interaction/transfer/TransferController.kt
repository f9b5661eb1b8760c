/*
 * Contract for starting a transfer and registering transfer listeners, with the two states a
 * transfer reports: in progress, then finished.
 */
package com.zennotor.vcc.android.interaction.transfer

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionTransferListener
import com.zennotor.vcc.shared.events.EventsSubscriber

interface TransferController : EventsSubscriber {
  fun transfer()
  fun attachInteractionTransferListener(listener: InteractionTransferListener)
  fun detachInteractionTransferListener(listener: InteractionTransferListener)

  sealed class TransferState {
    object TransferInProgress : TransferState()
    object TransferFinished : TransferState()
  }
}

/*
 * Carries an AbortOlpMoneyTransferDTO under the fixed
 * ONLINE_LEGITIMATION_TRANSFER_USER_DATA_PROCESS event type; callers never choose the type.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO

data class OnlineLegitimationTransferUserDataEvent(val abortOlpMoneyTransferDTO: AbortOlpMoneyTransferDTO) : GsbOnlineLegitimationEvent(
        GsbOnlineLegitimationEvent.Type.ONLINE_LEGITIMATION_TRANSFER_USER_DATA_PROCESS
)

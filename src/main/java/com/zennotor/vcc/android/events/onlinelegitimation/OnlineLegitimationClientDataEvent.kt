/*
 * Event that carries an OnlineLegitimationConfirmDataDto and always has the type
 * ONLINE_LEGITIMATION_SHARED_USER_DATA; data-class equality compares only that DTO.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto

data class OnlineLegitimationClientDataEvent(val clientDataDto: OnlineLegitimationConfirmDataDto) : GsbOnlineLegitimationEvent(GsbOnlineLegitimationEvent.Type.ONLINE_LEGITIMATION_SHARED_USER_DATA) {
}

/*
 * Terms event that carries a ShowTermsDto; its inherited type is always
 * ONLINE_LEGITIMATION_SEND_TERMS_TO_CLIENT.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.ShowTermsDto

data class GsbOnlineLegitimationTermsAndConditionsEvent(val showTermsDto: ShowTermsDto) : GsbOnlineLegitimationEvent(GsbOnlineLegitimationEvent.Type.ONLINE_LEGITIMATION_SEND_TERMS_TO_CLIENT) {
}

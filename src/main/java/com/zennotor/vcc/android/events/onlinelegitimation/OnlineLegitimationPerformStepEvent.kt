/*
 * Pairs a PerformOnlineLegitimationStepDTO with the fixed ONLINE_LEGITIMATION_PERFORM_STEP event
 * type, so callers pass only the DTO.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO

data class OnlineLegitimationPerformStepEvent(val stepDTO: PerformOnlineLegitimationStepDTO) : GsbOnlineLegitimationEvent(
        GsbOnlineLegitimationEvent.Type.ONLINE_LEGITIMATION_PERFORM_STEP
)

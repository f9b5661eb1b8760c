/*
 * Top-level finished event that carries the finish DTO, with its type fixed to
 * ONLINE_LEGITIMATION_FINISHED_PROCESS.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.FinishOnlineLegitimationProcessDTO

data class OnlineLegitimationFinishedEvent(val finishedDTO: FinishOnlineLegitimationProcessDTO) : GsbOnlineLegitimationEvent(GsbOnlineLegitimationEvent.Type.ONLINE_LEGITIMATION_FINISHED_PROCESS)

/*
 * Wraps any GsbOnlineLegitimationEvent.Type in an event that carries no extra payload.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

data class OnlineLegitimationGenericEvent(val genericEventType: GsbOnlineLegitimationEvent.Type) : GsbOnlineLegitimationEvent(genericEventType)

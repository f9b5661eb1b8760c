/*
 * Defines an interaction starter whose Observable reports progress as sealed steps, from
 * requesting the interaction through technical verification to Finished, and which can be
 * cancelled.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.interaction

import io.reactivex.Observable

interface InteractionInitializer {
  fun startInteraction(): Observable<InteractionInitializationStep>
  fun cancel(): Unit

  sealed class InteractionInitializationStep {
    object RequestingInteraction : InteractionInitializationStep()
    object TechnicalVerification : InteractionInitializationStep()
    object Finished : InteractionInitializationStep()
  }
}

/*
 * Wraps a ServicesState for presentation, with static helpers that each test a state against one
 * value.
 */
package com.zennotor.vcc.android.events.presentation

import com.zennotor.vcc.android.business.ServicesState

data class PresentationEvent(
        val presentationState: ServicesState
) {
    /**
     * The helpers take any state as an argument, not this event's presentationState.
     */
    companion object {
        fun isPaused(state: ServicesState) = state == ServicesState.PAUSED
        fun isRunning(state: ServicesState) = state == ServicesState.RUNNING
        fun isStopped(state: ServicesState) = state == ServicesState.STOPPED
    }
}

/*
 * Event that wraps one Yes or No decision; because it is a data class, two events with the same
 * decision are equal.
 */
package com.zennotor.vcc.android.events.mbank.interaction

data class InteractionExistsDisconnectOtherDecisionEvent(val interactionExistsDisconnectOtherDecision: InteractionExistsDisconnectOtherDecision) {
    enum class InteractionExistsDisconnectOtherDecision {
        Yes,
        No
    }
}

/*
 * Immutable event that pairs the initialization DTO with its participant list; data-class equality
 * compares both.
 */
package com.zennotor.vcc.android.events.interaction.initialization

import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.Participant

data class InteractionInitializedEvent(
    val interactionInitializedDTO: InteractionInitializedDTO,
    val participant: List<Participant>
)

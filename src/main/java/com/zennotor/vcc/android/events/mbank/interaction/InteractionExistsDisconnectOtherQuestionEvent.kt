/*
 * Event that holds a private InteractionType, which the generated equals and toString still use.
 */
package com.zennotor.vcc.android.events.mbank.interaction

import com.zennotor.vcc.android.rest.InteractionType

data class InteractionExistsDisconnectOtherQuestionEvent(private val interactionType: InteractionType)

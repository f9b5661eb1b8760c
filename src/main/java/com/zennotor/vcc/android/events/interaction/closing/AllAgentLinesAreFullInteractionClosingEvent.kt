/*
 * Wraps an InteractionClosingEvent in its own type, with value equality based on that event.
 */
package com.zennotor.vcc.android.events.interaction.closing

data class AllAgentLinesAreFullInteractionClosingEvent(val interactionClosingEvent: InteractionClosingEvent)

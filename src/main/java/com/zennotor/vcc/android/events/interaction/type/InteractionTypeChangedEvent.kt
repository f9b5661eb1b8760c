/*
 * Event that wraps a ChangeInteractionTypeEvent, giving handlers its DTO and derived fields.
 */
package com.zennotor.vcc.android.events.interaction.type

data class InteractionTypeChangedEvent(val changeInteractionTypeEvent: ChangeInteractionTypeEvent){
}

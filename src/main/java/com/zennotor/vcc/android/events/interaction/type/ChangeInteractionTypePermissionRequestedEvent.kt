/*
 * Event that wraps a type-change permission request DTO and exposes the requested interaction
 * type.
 */
package com.zennotor.vcc.android.events.interaction.type

import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.InteractionType

data class ChangeInteractionTypePermissionRequestedEvent(val dto: ChangeInteractionTypeDTO){
    /**
     * Read from dto once at construction; as a body property it is not part of equals or toString.
     */
    val newInteractionType: InteractionType = dto.newInteractionType
}

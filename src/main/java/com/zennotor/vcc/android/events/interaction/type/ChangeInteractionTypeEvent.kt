/*
 * Event wrapping a type-change DTO and exposing its new type and consultant name as properties.
 */
package com.zennotor.vcc.android.events.interaction.type

import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.InteractionType

data class ChangeInteractionTypeEvent(val dto: ChangeInteractionTypeDTO){
    /**
     * Body properties are read from dto once at construction and are left out of equals, hashCode
     * and toString, which use dto only.
     */
    val newInteractionType: InteractionType = dto.newInteractionType
    val newConsultantFullName: String = dto.consultantFullName
}

/*
 * Event wrapping a permission decision DTO; with no other members, equality depends only on dto.
 */
package com.zennotor.vcc.android.events.interaction.type

import com.zennotor.vcc.android.rest.ChangeInteractionTypePermissionDTO

data class DecisionOnInteractionTypeChangePermissionEvent(val dto: ChangeInteractionTypePermissionDTO){

}

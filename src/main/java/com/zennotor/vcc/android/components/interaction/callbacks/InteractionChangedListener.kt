/*
 * Told of the interaction's medium changing: the consultant asks the customer to change it, the
 * change is made (with the medium before it), the chat notices are cleared, and the change is done.
 */
package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.rest.InteractionType

interface InteractionChangedListener {
    fun askUserForInteractionTypeChange(interactionType: InteractionType)
    fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType)
    fun clearAllNewChatMessageNotifications()
    fun onInteractionChanged()
}

/*
 * The interaction type as the waiting and transfer screens put it into their headers. No text
 * resource of the tree names the types, so each reads as its own name (Chat, Audio, Video).
 */
package com.zennotor.vcc.android.helpers

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

object InteractionTypeHelper {
    @Suppress("UNUSED_PARAMETER")
    fun toString(interactionType: InteractionType, textResourcesProvider: ITextResourcesProvider): String = interactionType.name
}

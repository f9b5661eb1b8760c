/*
 * The interaction's medium (chat, audio, video) as it is now and as it changes
 * (PelvitorInteractionTypeProvider); hasChanged says whether the last set changed it.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype

import io.reactivex.Observable
import com.zennotor.vcc.android.rest.InteractionType

interface InteractionTypeProvider {
    var hasChanged: Boolean
    val type: InteractionType
    val typeChangesStream: Observable<InteractionType>
    fun setType(newType: InteractionType)
}

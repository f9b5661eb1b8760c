/*
 * Source for a single that succeeds at once with the DontChange decision on every subscription, so
 * the caller never switches the interaction type.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision

internal object DontChangeConnectionTypeSingle : SingleOnSubscribe<ChangeInteractionTypeDecision> {
    override fun subscribe(emitter: SingleEmitter<ChangeInteractionTypeDecision>) {
        emitter.onSuccess(ChangeInteractionTypeDecision.DontChange)
    }
}

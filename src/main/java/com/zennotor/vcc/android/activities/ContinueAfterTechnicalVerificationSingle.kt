/*
 * Source for a single that succeeds at once with true on every subscription.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal object ContinueAfterTechnicalVerificationSingle : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        emitter.onSuccess(true)
    }
}

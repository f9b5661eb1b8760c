/*
 * Completes the given Boolean single with false whenever invoked as a no-argument callback.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.SingleEmitter

internal class StartOlpProcessNoAction(private val emitter: SingleEmitter<Boolean>) : Function0<Unit> {
    override fun invoke() {
        emitter.onSuccess(false)
    }
}

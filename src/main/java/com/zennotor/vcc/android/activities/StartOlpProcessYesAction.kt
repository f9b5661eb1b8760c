/*
 * Completes the given Boolean single with true whenever invoked as a no-argument callback.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.SingleEmitter

internal class StartOlpProcessYesAction(private val emitter: SingleEmitter<Boolean>) : Function0<Unit> {
    override fun invoke() {
        emitter.onSuccess(true)
    }
}

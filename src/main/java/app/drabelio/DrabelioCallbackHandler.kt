/*
 * Bridges a verification listener to a suspended coroutine by resuming it with a success or
 * failure result.
 */
package app.drabelio

import app.idv.verify.VerifyListener
import kotlinx.coroutines.CancellableContinuation

class DrabelioCallbackHandler(
    private val resultSink: CancellableContinuation<DrabelioResult>,
) : VerifyListener {

    override fun onSuccess() {
        // A continuation can be resumed only once, so a second callback would throw.
        resultSink.resume(DrabelioResult(success = true), null)
    }

    override fun onFailure() {
        resultSink.resume(DrabelioResult(success = false), null)
    }
}

/*
 * The identity-verification scan's outcome, as the verifier hands it back: the SDK callback's
 * success and failure reach the caller suspended in DrabelioIDVerification.start through
 * DrabelioCallbackAdapter and DrabelioCallbackHandler.
 */
package app.idv.verify

import app.drabelio.DrabelioCallbackHandler
import app.drabelio.DrabelioResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DrabelioCallbackAdapterTest {

    @Test
    fun aCompletedScanResumesTheCallerWithSuccess() {
        val result = runBlocking {
            suspendCancellableCoroutine<DrabelioResult> { continuation ->
                DrabelioCallbackAdapter(DrabelioCallbackHandler(continuation))
                    .onSuccess("{\"success\":true,\"retCode\":\"OK\"}")
            }
        }
        assertTrue(result.success)
    }

    @Test
    fun anInterruptedScanResumesTheCallerWithFailure() {
        val result = runBlocking {
            suspendCancellableCoroutine<DrabelioResult> { continuation ->
                DrabelioCallbackAdapter(DrabelioCallbackHandler(continuation))
                    .onFailure("{\"success\":false,\"retCode\":\"SDK_UNAVAILABLE\"}")
            }
        }
        assertFalse(result.success)
    }
}

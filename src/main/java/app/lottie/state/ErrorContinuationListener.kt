/*
 * Turns a Lottie failure callback into an exception thrown at the suspended coroutine.
 */
package app.lottie.state

import com.airbnb.lottie.LottieListener
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ErrorContinuationListener<T>(val continuation: CancellableContinuation<T>) :
    LottieListener<Throwable> {
    override fun onResult(exception: Throwable) {
        // Ignored once the continuation has already resumed or been cancelled.
        if (continuation.isCompleted) return
        continuation.resumeWithException(exception)
    }
}

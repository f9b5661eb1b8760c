/*
 * Bridges a Lottie result callback into a coroutine by resuming it.
 */
package app.lottie.state

import com.airbnb.lottie.LottieListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContinuationListener<T>(val continuation: CancellableContinuation<T>) :
    LottieListener<T> {
    override fun onResult(result: T) {
        // Resuming an already finished or cancelled continuation would throw.
        if (continuation.isCompleted) return
        continuation.resume(result)
    }
}

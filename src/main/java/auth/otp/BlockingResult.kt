/*
 * A one-shot Future: callers block on a count-of-one latch until a result is published, and
 * cancellation is never supported.
 */
package auth.otp

import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@StabilityInferred(parameters = 0)
class BlockingResult<T> : Future<T> {
    var done = false
    var value: T? = null
    /**
     * Nothing in this class sets done or value or counts down the latch. A producer must store
     * value, set done, then call countDown, or untimed get() keeps waiting.
     */
    val latch = CountDownLatch(1)

    override fun isDone(): Boolean = done

    override fun get(): T? {
        if (!done) {
            latch.await()
        }
        return value
    }

    override fun get(timeout: Long, unit: TimeUnit?): T? {
        // The done check skips waiting once a result is marked. Otherwise a latch not released
        // within the timeout throws TimeoutException.
        if (!done && !latch.await(timeout, unit)) {
            throw TimeoutException("Timeout waiting for result")
        }
        return value
    }

    override fun isCancelled(): Boolean = false

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
}

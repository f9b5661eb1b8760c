/*
 * Parks through LockSupport and unparks Thread tokens directly; negative nanos fail require.
 */
package blocking.io

import java.util.concurrent.locks.LockSupport

internal object LockSupportParker : Parker<Thread> {
    override fun park(nanos: Long) {
        require(nanos >= 0)
        LockSupport.parkNanos(nanos)
    }

    override fun unpark(token: Thread) {
        LockSupport.unpark(token)
    }
}

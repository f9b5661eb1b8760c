/*
 * Runs every block at once on the calling thread; returning true from isDispatchNeeded routes each
 * resumption through dispatch.
 */
package blocking.io

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

internal object DirectDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = true
}

/*
 * Holds one process-wide MutableSharedFlow of payments events (EventKey). It has no replay, ten extra
 * buffer slots, and is also passed into eventsHolder.
 */
package payments.dashboard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal object PaymentsEventFlows {

    /**
     * Shared flow of payments events.
     */
    val sharedEvents = MutableSharedFlow<EventKey?>(extraBufferCapacity = 10)

    /**
     * Wraps [sharedEvents].
     */
    val eventsHolder = sharedEvents.asSharedFlow()
}

/*
 * The soft-token flows' events: a flow reports here that the user left it (the mobile key
 * validation's dismissFlow), and whoever started the flow collects the dismissals.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object FlowEvents {
    private val dismissals = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val flowDismissed: SharedFlow<Unit> = dismissals

    fun onFlowDismissed() {
        dismissals.tryEmit(Unit)
    }
}

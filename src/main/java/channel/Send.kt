/*
 * Queued sender node with a try-then-complete resume, close resumption, its element, and an
 * undelivered hook that does nothing by default.
 */
package channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

internal abstract class Send : LockFreeLinkedListNode() {
	abstract fun tryResumeSend(otherOp: PrepareOp?): Symbol?
	abstract fun completeResumeSend()
	abstract fun resumeWithClosed(closed: Closed<*>)
	abstract fun getElement(): Any?
	open fun undeliveredElement() {}
}

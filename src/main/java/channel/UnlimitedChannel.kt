/*
 * Channel whose buffer never fills: a send that finds no waiting receiver is appended to the queue
 * as an element holder, so offers succeed until close. On close, queued holders give their
 * elements to the undelivered-element callback, and other queued sends resume with the close.
 */
package channel

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * 无限制缓冲区的底层类
 */
internal class UnlimitedChannel<E>(onUndeliveredElement: OnUndeliveredElement<E>?) : AbstractChannel<E>(onUndeliveredElement) {

	@Suppress("UNCHECKED_CAST")
	override fun onClosedIdempotent(idempotent: Any, closed: Closed<*>) {
		var unconsumed: UndeliveredElementException? = null
		// The work to close is either one node or a list of nodes; a list is walked from its last
		// entry back to the first.
		when (idempotent) {
			is ArrayList<*> -> for (i in idempotent.indices.reversed()) {
				val send = idempotent[i] as Send
				when (send) {
					is ElementHolder<*> -> {
						// Each callback failure is passed into the next call so the failures
						// collect into one exception, which is thrown after every node is handled.
						unconsumed = onUndeliveredElement?.let { bindCancellationFun ->
							bindCancellationFun.callUndeliveredElementCatchingException(send.element as E, unconsumed)
						}
					}
					else -> send.resumeWithClosed(closed)
				}
			}
			is ElementHolder<*> -> {
				unconsumed = onUndeliveredElement?.let { bindCancellationFun ->
					bindCancellationFun.callUndeliveredElementCatchingException(idempotent.element as E, unconsumed)
				}
			}
			else -> (idempotent as Send).resumeWithClosed(closed)
		}
		unconsumed?.run { throw this }
	}

	override fun offerInternal(element: E): Any {
		var result: Any
		while (true) {
			result = super.offerInternal(element)
			if (result === OFFER_SUCCESS) return OFFER_SUCCESS
			if (result !== OFFER_FAILED) break
			// 将元素追加到队尾，除非队尾已有等待的接收方
			val holder = ElementHolder(element)
			var receive: Sender<*>?
			while (true) {
				// Reads the current tail. A Sender there stops the append; otherwise addNext links
				// the holder only if prev is still the tail, and if not the loop rereads the tail.
				val prev: LockFreeLinkedListNode = queue.prevNode
				if (prev is Sender<*>) {
					receive = prev
					break
				}
				if (prev.addNext(holder, queue)) {
					receive = null
					break
				}
			}
			if (receive == null) return OFFER_SUCCESS
			// A Sender tail that is not Closed sends the outer loop back to retry the hand-off.
			if (receive is Closed<*>) return receive
		}
		if (result !is Closed<*>) error("Invalid offerInternal result $result")
		return result
	}

	override val isBufferAlwaysEmpty: Boolean get() = true
	override val isBufferEmpty: Boolean get() = true
	override val isBufferAlwaysFull: Boolean get() = false
	override val isBufferFull: Boolean get() = false
}

/*
 * Base list node for senders: offers always report success, and there is no undelivered-element
 * handler unless overridden.
 */
package channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class AbstractSender<in E> : LockFreeLinkedListNode(), Sender<E> {
	final override fun getOfferResult(): Any = OFFER_SUCCESS
	open fun onUndeliveredHandler(element: E): ((Throwable) -> Unit)? = null
	abstract fun resumeOnClose(closed: Closed<*>)
}

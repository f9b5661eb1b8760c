/*
 * Suspended sender that hands its element to a handler when the node is removed undelivered.
 */
package channel

import kotlin.jvm.JvmField
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal class SendElementWithHandler<E>(
	element: E,
	cont: CancellableContinuation<Unit>,
	@JvmField val handler: (E) -> Unit
) : SendElement<E>(element, cont) {
	override fun undeliveredElement() {
		val context = cont.context
		// A failing handler is caught, and its exception is reported to the sender's coroutine
		// context instead of being thrown.
		val exception = handler.callUndeliveredElementCatchingException(element, null)
		if (exception != null) handleCoroutineException(context, exception)
	}

	override fun remove(): Boolean {
		if (!super.remove()) return false
		undeliveredElement()
		return true
	}
}

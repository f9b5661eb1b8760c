/*
 * Coroutine body that ends by closing its channel, with no cause on normal completion or with the
 * failure that ended it.
 */
package channel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.handleCoroutineException

@InternalCoroutinesApi
class ProducerCoroutine<E>(context: CoroutineContext, channel: AbstractChannel<E>): ChannelCoroutine<E>(context, channel,
	true, active = true), ProducerScope<E> {

	override val isActive: Boolean get() = super.isActive

	override fun handleJobException(exception: Throwable, handled: Boolean) {
		// A false close means the channel was already closed; the exception then goes to the
		// context's handler unless it was already handled.
		if (!channel.close(cause = exception))
			if (!handled)
				handleCoroutineException(context, exception)
	}

	override fun onCompleted(value: Unit) {
		channel.close(cause = null)
	}
}

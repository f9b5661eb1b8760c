/*
 * Channel with no buffer: it reports the buffer as always empty and always full, so each send must
 * meet a receiver directly.
 */
package channel

import kotlinx.coroutines.channels.AbstractChannel

/**
 *  提供基本实现
 */
internal class RendezvousChannel<E>(onUndeliveredElement: OnUndeliveredElement<E>?) : AbstractChannel<E>(onUndeliveredElement) {

	// An rendezvous channel has an empty buffer
	override val isBufferAlwaysEmpty: Boolean get() = true
	override val isBufferEmpty: Boolean get() = true
	override val isBufferAlwaysFull: Boolean get() = true
	override val isBufferFull: Boolean get() = true
}

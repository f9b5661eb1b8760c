/*
 * Receiving side of a channel, with suspending, result-wrapped, non-suspending, select and
 * iterator ways to take elements, plus cancellation.
 */
package channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1

interface ReceiveChannel<out E> {

	/**
	 * 获取下发元素。
	 */
	suspend fun receive(): E

	/**
	 * Select clause counterpart of receiveCatching.
	 */
	val onReceiveCatching: SelectClause1<ChannelResult<E>>

	/**
	 * 获取下发元素，结果以 [ChannelResult] 返回。
	 */
	suspend fun receiveCatching(): ChannelResult<E>

	/**
	 * 不挂起地尝试获取元素，结果以 [ChannelResult] 返回。
	 */
	fun poll(): ChannelResult<E>

	/**
	 * 返回 ChannelIterator
	 */
	operator fun iterator(): ChannelIterator<E>

	/**
	 * 停止操作
	 */
	fun cancel(cause: CancellationException?)
}

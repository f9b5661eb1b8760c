/*
 * Suspended sender holding its element and continuation, resumed in two steps or with the close
 * exception.
 */
package channel

import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmField
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.internal.Symbol

internal open class SendElement<E>(
	@JvmField val element: E,
	@JvmField val cont: CancellableContinuation<Unit>
) : Send() {
	override fun getElement(): E = element
	/**
	 * With no close cause, a ClosedSendChannelException is used.
	 */
	override fun resumeWithClosed(closed: Closed<*>) =
		cont.resumeWithException(closed.closeCause ?: ClosedSendChannelException("Channel was closed"))
	override fun tryResumeSend(otherOp: PrepareOp?): Symbol? {
		// A null from tryResume means no resume happens; otherwise any prepare op is finished and
		// the token is later passed to completeResumeSend.
		cont.tryResume(Unit, otherOp?.desc) ?: return null
		otherOp?.finishPrepare()
		return RESUME_TOKEN
	}

	override fun completeResumeSend() = cont.completeResume(RESUME_TOKEN)
	override fun toString(): String = "${javaClass.simpleName}@${hexAddress(this)}($element)"
}

/*
 * Contract for a waiting sender: try to resume, complete the resume, and report the offer result.
 */
package channel

import kotlinx.coroutines.internal.Symbol

interface Sender<in E> {
	fun tryResumeSend(value: Any?): Symbol?
	fun completeResumeSend(value: E)
	fun getOfferResult(): Any

}

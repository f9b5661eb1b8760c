/*
 * Combines a coroutine scope with sending, for bodies that produce channel elements.
 */
package channel

import kotlinx.coroutines.CoroutineScope

interface ProducerScope<in E> : CoroutineScope, SendChannel<E>

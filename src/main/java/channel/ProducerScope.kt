/*
 * Combines a coroutine scope with sending, for bodies that produce channel elements.
 */
package channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface ProducerScope<in E> : CoroutineScope, SendChannel<E>

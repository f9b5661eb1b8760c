/*
 * Process-wide flag: whether the offline PIN is on screen (the login screen offers generating one
 * only while it is not).
 */
package offlinepin

import kotlinx.coroutines.flow.MutableStateFlow

object OfflinePinState {
    val isOfflinePinShown = MutableStateFlow(false)
}

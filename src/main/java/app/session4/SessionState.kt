/*
 * Mutable session fields: loading flag and progress as observable flows, plus plain customer and
 * session IDs.
 */
package app.session4

import kotlinx.coroutines.flow.MutableStateFlow

class SessionState {
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val progress: MutableStateFlow<Float> = MutableStateFlow(0.0f)
    var customerId: String = ""
    var sessionId: String = ""
}

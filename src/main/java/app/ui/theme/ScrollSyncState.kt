/*
 * Holds a scroll state, a coroutine scope and the last scroll target, which is null until set.
 */
package app.ui.theme

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollSyncState(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope

) {
    var lastScrollTarget: Int? = null
}

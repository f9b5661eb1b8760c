/*
 * Reads the current scroll offset and the spacer, viewport and content heights, then passes them
 * with a forwarding callback to reportScrolledToBottom. The values are read when the coroutine
 * runs, so it sees whatever the layout callbacks last stored. The scope argument is not used.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToBottomEffect(
    private val scrollState: ScrollState,
    private val spacerHeightForScrolling: MutableState<Int>,
    private val viewportHeight: MutableState<Int>,
    private val contentHeight: MutableState<Int>,
    private val onScrolledToBottom: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = scrollState.value
        val localSpacerHeightForScrolling = spacerHeightForScrolling.value
        val localViewportHeight = viewportHeight.value
        val localContentHeight = contentHeight.value

        val callback: (Boolean) -> Unit = ScrolledToBottomLambda(onScrolledToBottom)

        reportScrolledToBottom(
            value,
            localSpacerHeightForScrolling,
            localViewportHeight,
            localContentHeight,
            callback
        )
    }
}

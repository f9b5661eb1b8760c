/*
 * Handles a new spacer height. It stores the height in shared state, then reruns the
 * scrolled-to-bottom report with the current scroll offset and the viewport and content heights.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal class SpacerHeightLambda(
    private val scrollState: ScrollState,
    private val spacerHeightForScrolling: MutableState<Int>,
    private val viewportHeight: MutableState<Int>,
    private val contentHeight: MutableState<Int>,
    private val onScrolledToBottom: (Boolean) -> Unit
) : Function1<Int, Unit> {
    override fun invoke(height: Int) {
        // Written first so that other readers, such as the scroll effect, see the new height; the
        // report below uses the parameter directly.
        spacerHeightForScrolling.value = height
        val value = scrollState.value
        val localViewportHeight = viewportHeight.value
        val localContentHeight = contentHeight.value

        val callback: (Boolean) -> Unit = ScrolledToBottomNestedLambda(onScrolledToBottom)
        reportScrolledToBottom(
            value,
            height,
            localViewportHeight,
            localContentHeight,
            callback
        )
    }
}

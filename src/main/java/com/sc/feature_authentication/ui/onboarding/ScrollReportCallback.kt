/*
 * Takes a reported height and forwards it to reportScrolledToBottom, together with the scroll
 * state's value and the viewport and content heights.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal class ScrollReportCallback(
    private val scrollState: ScrollState,
    private val viewportHeight: MutableState<Int>,
    private val contentHeight: MutableState<Int>,
    private val enableBottomButton: (Boolean) -> Unit
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        // Both heights are read through value on every call, so the latest stored numbers are
        // used. A fresh ScrollBottomCallback around enableBottomButton is built each time.
        reportScrolledToBottom(
            scrollState.value,
            height,
            viewportHeight.value,
            contentHeight.value,
            ScrollBottomCallback(
                enableBottomButton
            )
        )
    }
}

/*
 * Records the measured viewport height in shared state that the spacer and scroll checks read
 * later; the width is discarded.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class ViewportHeightLambda(
    private val viewportHeight: MutableState<Int>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        viewportHeight.value = size.height
    }
}

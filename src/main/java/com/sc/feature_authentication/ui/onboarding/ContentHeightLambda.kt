/*
 * Stores the laid-out content height, taken in pixels from LayoutCoordinates.size, in shared state
 * consulted by the scrolled-to-bottom checks.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ContentHeightLambda(
    private val contentHeight: MutableState<Int>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        contentHeight.value = coordinates.size.height
    }
}

/*
 * Callback that stores the laid-out height of the given coordinates in numberPanHeight, overwriting
 * the earlier value on every call.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import com.sc.core_utils.NoCoverageGenerated
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class OfflineContainerHeightTracker(
    private val numberPanHeight: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    @NoCoverageGenerated
    override fun invoke(c: LayoutCoordinates) {
        numberPanHeight.value = c.size.height
    }
}

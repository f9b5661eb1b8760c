/*
 * Size callback that writes the measured height, in pixels, into the shared contentHeight state
 * and ignores the width.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class ContentHeightUpdater(
    private val contentHeight: MutableState<Int>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        contentHeight.value = size.height
    }
}

/*
 * On each size change, stores the layout's pixel height at key 1 of the shared bottomHeightPair
 * map, but only while that map has no entry at key 0.
 */
package com.sc.feature_authentication.ui.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.unit.IntSize

internal class BottomHeightDpRecorder(
    private val bottomHeightPair: MutableMap<Int, Int>,
    private val column: ColumnScope,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        if (bottomHeightPair[0] == null) {
            bottomHeightPair[1] = size.height
        }

    }
}

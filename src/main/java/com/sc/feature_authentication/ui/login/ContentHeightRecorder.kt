/*
 * Keeps the first measured pixel height of the login content at key 0 of the shared
 * contentHeightPair map.
 */
package com.sc.feature_authentication.ui.login

import androidx.compose.ui.unit.IntSize

internal class ContentHeightRecorder(
    private val contentHeightPair: MutableMap<Int, Int>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Once key 0 is set, later resizes are ignored. For example, 800 then 900 leaves 800.
        if (contentHeightPair[0] == null) {
            contentHeightPair[0] = size.height
        }
    }
}

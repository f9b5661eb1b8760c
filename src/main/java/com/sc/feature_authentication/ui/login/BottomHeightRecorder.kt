/*
 * Keeps only the first height passed in. It writes key 1 of the shared bottomHeightPair map while
 * that key is unset.
 */
package com.sc.feature_authentication.ui.login

import androidx.compose.foundation.layout.ColumnScope

internal class BottomHeightRecorder(
    private val bottomHeightPair: MutableMap<Int, Int>,
    private val column: ColumnScope,
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        // Later calls leave the stored value alone. For example, heights 120 then 140 leave 120 at
        // key 1.
        if (bottomHeightPair[1] == null) {
            bottomHeightPair[1] = height
        }
    }
}

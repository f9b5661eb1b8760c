/*
 * Sets up a Compose Layout whose measuring is handed to FourLinesExpandMeasurePolicy, built from
 * isExpand and multiLines. The policy's callback stores its flag, and onChangeItemUi runs only
 * when that flag is true.
 */
package com.sc.invest.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun MultiLinesExpandFlowLayout(
    modifier: Modifier = Modifier,
    isExpand: Boolean = false,
    multiLines: Int = 0,
    onChangeItemUi: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // This is a plain local variable, not remembered state, so it starts as false on every
    // recomposition and writing to it never triggers one.
    var needRefreshItemUi = false

    // The measure policy reports whether the items have to be redrawn after measuring
    val measurePolicy: FourLinesExpandMeasurePolicy =
        FourLinesExpandMeasurePolicy(isExpand, multiLines) {
            needRefreshItemUi = it
            // A false report only updates the flag. The caller's callback runs only when the
            // policy passes true.
            if (it) {
                onChangeItemUi()
            }
        }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

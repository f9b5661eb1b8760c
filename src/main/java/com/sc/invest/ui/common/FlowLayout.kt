/*
 * Hosts its content in a Compose Layout measured by FlowLayoutMeasurePolicy and passes the
 * policy's line-wrap signal on to onChangeItemUi.
 */
package com.sc.invest.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun FlowLayout(
    modifier: Modifier = Modifier,
    onChangeItemUi: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    var needRefreshItemUi = false
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = FlowLayoutMeasurePolicy(
            onLineWrap = {
                needRefreshItemUi = it
                if (it) {
                    // Runs inside measurement, so it can fire again on each measure pass that
                    // wraps.
                    onChangeItemUi()
                }
            }
        ),
    )
}

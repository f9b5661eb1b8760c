/*
 * Holds a modifier and an action, so invoking this object later renders ThreeDotsButton with
 * exactly those two values.
 */
package com.sc.ui_components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlin.Unit

internal class ThreeDotsButtonComposable(
    private val modifier: Modifier,
    private val buttonAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ThreeDotsButton(modifier = modifier, onClick = buttonAction)
    }
}

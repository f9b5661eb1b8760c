/*
 * Holds a composable lambda returning a MaterialTheme typography style, read afresh on each call
 * within a composition.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

private val ProtonBottomSheetBodyStyle: @Composable () -> TextStyle = { MaterialTheme.typography.caption }

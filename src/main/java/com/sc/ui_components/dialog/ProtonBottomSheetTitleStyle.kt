/*
 * Holds a composable lambda that reads a text style from the current MaterialTheme typography.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

private val ProtonBottomSheetTitleStyle: @Composable () -> TextStyle = { MaterialTheme.typography.h5 }

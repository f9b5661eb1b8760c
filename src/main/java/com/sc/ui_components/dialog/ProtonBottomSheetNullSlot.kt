/*
 * Provides a composable slot lambda that emits no UI and always returns null.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

private val ProtonBottomSheetNullSlot: @Composable () -> Nothing? = { null }

package com.sc.ui.proton.topbar

import androidx.compose.runtime.Composable
import d0.i0_2

// Slot content that renders nothing.
internal val emptyTopBarContent: @Composable i0_2.() -> Unit = {}

package com.sc.ui.proton.toggle

import androidx.compose.runtime.Composable

// Empty composable content
val toggleContent: @Composable () -> Unit = {}

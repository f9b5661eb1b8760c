package com.sc.feature_insights.ui.transactionlist

import androidx.compose.runtime.Composable

// Empty composable content
val transactionListLambda: @Composable () -> Unit = {}

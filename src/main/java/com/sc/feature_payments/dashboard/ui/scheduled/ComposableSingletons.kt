package com.sc.feature_payments.dashboard.ui.scheduled

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// List item that only leaves a 30 dp gap
internal val scheduledSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(30.dp))
}

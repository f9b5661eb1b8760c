/*
 * Keeps one module-internal composable lambda whose only content is a Spacer given Modifier.k with
 * 10 dp, so callers reuse it rather than rebuild it.
 */
package com.sc.feature_profile.ui.profile.items

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.state.e_2

internal val subscriptionSettingSpacer: @Composable e_2.() -> Unit = {
    Spacer(Modifier.k(10.dp))
}

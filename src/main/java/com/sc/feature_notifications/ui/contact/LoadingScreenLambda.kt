/*
 * Draws one 105×74 dp loading placeholder followed by a 10 dp gap in a Row. The Int argument is
 * ignored, so every call renders the same.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.state.e_2

/**
 * Placeholder row shown while the contact-us screen is loading.
 */
val loadingScreenLambda: @Composable e_2.(Int) -> Unit = { _ ->
    Row {
        LoadingPlaceholder(Modifier.width(105.dp).height(74.dp))
        Spacer(Modifier.width(10.dp))
    }
}

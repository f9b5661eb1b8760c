/*
 * Builds the label for one filter tab and colours it by whether that tab is the filter held in the
 * shared screen state.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.layout.ContentScope
import androidx.compose.runtime.State
import app.theme.ThemeColor
import app.theme3.TextStyles

/**
 * Returns a lambda instead of drawing right away, so uiState is read only when the returned
 * content runs.
 */
internal fun NotificationMessageItemViewContent(
    index: Int,
    filter: String,
    uiState: State<NotificationScreenState>
): @Composable ContentScope.() -> Unit = {
    // The selected filter is drawn in the highlight colour
    Text(
        filter,
        color = if (uiState.value.filter.index == index) ThemeColor.ResourceColor.ThemeLightBlueRes.color() else ThemeColor.ResourceColor.BlackRes.color(),
        style = TextStyles.bodyLargeRelaxed
    )
}

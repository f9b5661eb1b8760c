/*
 * Colours and click callback for an action; colours default to Color.Unspecified.
 */
package app.ui

import androidx.compose.ui.graphics.Color

class ActionStyle(
    val containerColor: Color = Color.Unspecified,
    val contentColor: Color = Color.Unspecified,
    val onClick: () -> Unit
)

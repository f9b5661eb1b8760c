/*
 * Shared Compose linear-gradient Brush between two fixed colours.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object ThemeColors {
    val brush = Brush.linearGradient(listOf(Color(0xFF1F2F87), Color(0xFF0A498C)))
}

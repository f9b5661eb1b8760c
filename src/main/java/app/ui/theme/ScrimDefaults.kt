/*
 * Provides a theme-derived scrim colour and a fixed scrim elevation.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ScrimDefaults{
    @Composable
    fun getScrimColor(): Color {
        // Takes primary from MaterialTheme.colors and copies it with alpha 0.32, keeping its colour
        // channels but drawing it at 32 percent opacity.
        return with(MaterialTheme.colors){
            primary.copy(alpha = 0.32f)
        }
    }

    val defaultScrimElevation = 16.dp
}

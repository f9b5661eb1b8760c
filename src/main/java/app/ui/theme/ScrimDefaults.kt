/*
 * Provides a theme-derived scrim colour and a fixed scrim elevation.
 */
package app.ui.theme

import androidx.compose.material.ColorsKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ScrimDefaults{
    @Composable
    fun getScrimColor(): Color {
        // Takes primary from ColorsKt.a.current and copies it with alpha 0.32, keeping its colour
        // channels but drawing it at 32 percent opacity.
        return with(ColorsKt.a.current){
            primary.copy(alpha = 0.32f)
        }
    }

    val defaultScrimElevation = 16.dp
}

/*
 * Colour roles the insights tab reads from the Proton theme: the data visualisation section's
 * background (the band behind the insights app bar and tabs) and the app bar's icon colour, each
 * one of the theme's ThemeColor values.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

object ProtonTheme {
    object colors {
        val appBar: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr

        object section {
            val dataVisualizationBackground: Color
                @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
        }
    }
}

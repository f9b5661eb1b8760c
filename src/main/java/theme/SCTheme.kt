/*
 * Colour roles the insurance details app bar reads from the theme: the screen background (the
 * theme's global background, as the investment details bar uses).
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

object SCTheme {
    object attrColors {
        val globalBackgroundColor: Color
            @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
    }
}

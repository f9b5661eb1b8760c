/*
 * The plain background of a full screen, the theme's global background colour.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

val ScreenBackgroundColor: Color
    @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()

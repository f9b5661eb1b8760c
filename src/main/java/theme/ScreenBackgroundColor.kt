/*
 * Written from its calls (declared nowhere in the tree): the screen background the change-password
 * screen paints, the theme's background colour.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

val ScreenBackgroundColor: Color
    @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()

/*
 * Page-level colour defaults: the canvas a page is drawn on is the theme's global background.
 */
package app.design.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

object PageDefaults {
    val canvasColor: Color
        @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
}

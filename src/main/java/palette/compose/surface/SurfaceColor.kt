/*
 * Surface colour roles of the investment detail screens: the screen background, as
 * ThemeColor.SurfaceColor.ScreenBackground gives it.
 */
package palette.compose.surface

import app.theme.ThemeColor

object SurfaceColor {
    val Background: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
}

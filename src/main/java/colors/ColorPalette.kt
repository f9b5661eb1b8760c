/*
 * Theme colours named by the palette's holder, each one of the theme's resource colours.
 */
package colors

import app.theme.ThemeColor

object ColorPalette {
    object ThemeColorsHolder {
        val BrandBlue: ThemeColor get() = ThemeColor.ResourceColor.BrandBlueRes
        val Red50: ThemeColor get() = ThemeColor.ResourceColor.Red50Res
    }
}

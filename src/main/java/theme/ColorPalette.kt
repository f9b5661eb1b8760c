/*
 * Written from its calls (declared nowhere in the tree): the resource colours the house-views page
 * gives the system bars, each the kit's resource colour of that name.
 */
package theme

import app.theme.ThemeColor

object ColorPalette {
    object ResourceColor {
        val BlackRes: ThemeColor get() = ThemeColor.ResourceColor.BlackRes
        val WhiteLightRes: ThemeColor get() = ThemeColor.ResourceColor.WhiteLightRes
    }
}

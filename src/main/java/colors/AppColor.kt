/*
 * Written from its calls (declared nowhere in the tree): the colour resources the marketing
 * preference screen reads by name, each the kit's resource colour of that name; the note's title
 * text and icon are the kit's black text and icon tint.
 */
package colors

import app.theme.ThemeColor

object AppColor {
    object Tokens {
        val GreyText2Res: ThemeColor get() = ThemeColor.ResourceColor.GreyText2Res
        val ThemeLightBlueRes: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightBlueRes
        val ThemeLightGreyLightRes: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightGreyLightRes
        val ThemeLightGreyRes: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightGreyRes
        val WhiteRes: ThemeColor get() = ThemeColor.ResourceColor.WhiteRes
        val NoteTitleTextRes: ThemeColor get() = ThemeColor.ResourceColor.BlackRes
        val NoteIconRes: ThemeColor get() = ThemeColor.ResourceColor.IconTintRes
    }
}

/*
 * Colour tokens of the marketing preference settings screen (colors.AppColor.Tokens): the theme's
 * resource colours under the screen's names; the notes' title and icon take the grey text colour
 * (no note colour is named in the tree).
 */
package colors

import app.theme.ThemeColor
import app.theme.ThemeColor.ResourceColor

object AppColor {
    object Tokens {
        val GreyText2Res: ThemeColor get() = ResourceColor.GreyText2Res
        val NoteIconRes: ThemeColor get() = ResourceColor.GreyTextRes
        val NoteTitleTextRes: ThemeColor get() = ResourceColor.GreyTextRes
        val ThemeLightBlueRes: ThemeColor get() = ResourceColor.ThemeLightBlueRes
        val ThemeLightGreyLightRes: ThemeColor get() = ResourceColor.ThemeLightGreyLightRes
        val ThemeLightGreyRes: ThemeColor get() = ResourceColor.ThemeLightGreyRes
        val WhiteRes: ThemeColor get() = ResourceColor.WhiteRes
    }
}

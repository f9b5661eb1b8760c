/*
 * Colour roles of the phone region-code popup: its title, rows and the close icon.
 */
package colors

import app.theme.ThemeColor

object ColorToken {
    val Icon: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr

    object TextColor {
        val Title: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Secondary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
    }
}

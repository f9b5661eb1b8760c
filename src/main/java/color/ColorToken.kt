/*
 * Colour roles of the insights page headers: the heading text and the icons beside it, both in
 * the theme's text colour.
 */
package color

import app.theme.ThemeColor

object ColorToken {
    object Content {
        val Heading: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Icon: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
    }
}

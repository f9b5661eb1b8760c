/*
 * Colour roles of the wealth-needs article list, each one of the theme's ThemeColor values.
 */
package theme

import app.theme.ThemeColor

object DesignTokens {
    object Colors {
        val PageBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val CardBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val Border: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr
        val PrimaryText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val HighlightText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
    }
}

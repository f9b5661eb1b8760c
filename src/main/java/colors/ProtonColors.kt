/*
 * Proton's semantic colour tokens, each one of the theme's colours.
 */
package colors

import app.theme.ThemeColor

object ProtonColors {
    object Token {
        val CardOutline: ThemeColor get() = ThemeColor.ResourceColor.GreyBorderRes
        val TextPrimary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val TextSecondary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        val TextNegative: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorRedAttr
        val ErrorBackground: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightRedLightestRes
        val Surface: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val DialogBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val CheckboxChecked: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
        val CheckboxUnchecked: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr
    }

    /** Screen is the theme background; Panel the secondary background of panels drawn on it. */
    object Background {
        val Screen: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val Panel: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }
}

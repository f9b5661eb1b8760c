/*
 * Colour roles of the article list, the payment tabs, the investment section, the bar chart and
 * the billed-filter tabs, each one of the theme's ThemeColor values.
 */
package theme

import app.theme.ThemeColor

object AppTheme {
    object ColorToken {
        val Background: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val Border: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr
        val Separator: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr
        val TitleText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val IconTint: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Highlight: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
    }

    /** Tabs: the selected one blue with white text, the others in the secondary text colour. */
    object Palette {
        val SelectedTabBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
        val SelectedTabText: ThemeColor get() = ThemeColor.ResourceColor.WhiteRes
        val UnselectedTabText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    object Colors {
        val Outline: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr

        object Text {
            val secondary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        }
    }

    object ResourceColor {
        val ContentBackground: ThemeColor get() = ThemeColor.ResourceColor.WhiteRes
        val ReconciliationBorder: ThemeColor get() = ThemeColor.ResourceColor.GreyBorderRes
        val ThemeLightBlueDfbRes: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightBlueDfbRes
        val WarningContainer: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightYellowDarkRes
    }

    object ColorTheme {
        val ActionNorm: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
        val TextHint: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
    }
}

/*
 * Colour roles of the MPF product details and the offline OTP screens.
 */
package palette

import app.theme.ThemeColor

object AppColors {
    object ColorToken {
        val HeaderText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val BodyText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        val Accent: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
    }

    object Base {
        val Background: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }

    object Semantic {
        val Surface: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val TextPrimary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
    }
}

/*
 * Colour roles of the spend analysis screen and the payment dashboard's transaction history cards.
 */
package colors

import app.theme.ThemeColor

object AppColors {
    object Background {
        object Card {
            val primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        }
    }

    object Content {
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr

        object Text {
            val primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object Token {
        val CardBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val CardBorder: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr
        val ContentPrimary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val ContentSecondary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
    }
}

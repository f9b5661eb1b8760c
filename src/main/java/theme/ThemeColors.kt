/*
 * Colour roles of the product-details app bar, the investment details and the currency cards.
 */
package theme

import app.theme.ThemeColor

object ThemeColors {
    object Background {
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
    }

    object Icon {
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
    }

    object Palette {
        object Border {
            val default: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr
        }
    }

    object Text {
        object Secondary {
            val Default: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        }
    }
}

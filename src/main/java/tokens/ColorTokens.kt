/*
 * Colour roles of the spend analysis screen for customers new to the bank.
 */
package tokens

import app.theme.ThemeColor

object ColorTokens {
    object Brand {
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
    }

    object Surface {
        val Screen: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val Card: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
    }
}

/*
 * Colour roles of the insights, portfolio, wealth and profile screens, each one of the theme's
 * ThemeColor values: the month strip of the transaction list, screen and card backgrounds and the
 * quick-action chips.
 */
package theme

import app.theme.ThemeColor

object AppColors {
    /** The centred month of the strip in the theme's text colour, the months beside it muted. */
    object ColorToken {
        val CenterMonthTitle: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val CenterMonthSubtitle: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        val SideMonthText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
    }

    object Background {
        val Default: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr

        object Screen {
            val primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        }
    }

    object Surface {
        object Card {
            val primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        }
    }

    object Palette {
        object Background {
            val primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        }
    }

    /** Quick-action chips: plain ones on the background with a border, the selected one in blue. */
    object Tokens {
        val Background: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val Border: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr
        val Content: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val SelectedBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
        val SelectedContent: ThemeColor get() = ThemeColor.ResourceColor.WhiteRes
    }
}

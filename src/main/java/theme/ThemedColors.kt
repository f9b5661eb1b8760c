/*
 * Colour roles by interaction state, in the form the account nickname screen names them
 * (ThemedColors.Interaction.Norm.color): an interactive element's normal colour is the theme's
 * action blue, as the kit's links and primary buttons have it.
 */
package theme

import app.theme.ThemeColor

object ThemedColors {
    object Interaction {
        object Norm {
            val color: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorActionAttr
        }
    }
}

/*
 * Tints of the two layers of the expandable card's arrow: the circle behind and the caret on top
 * (a white caret on the blue circle, as the Nitro7 arrow draws it when collapsed).
 */
package iconcolors

import app.theme.ThemeColor

object IconColor {
    val Background: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
    val Foreground: ThemeColor get() = ThemeColor.ResourceColor.WhiteRes
}

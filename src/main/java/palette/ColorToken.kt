/*
 * Colour roles of the e-statement settings screen.
 */
package palette

import app.theme.ThemeColor

object ColorToken {
    object Content {
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Secondary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
        val Error: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorRedAttr
        val Background: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }

    object Surface {
        val Card: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val Placeholder: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr
    }
}

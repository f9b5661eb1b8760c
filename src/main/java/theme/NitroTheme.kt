/*
 * Colour roles of the Nitro-styled intro and tip screens: primary text, heading and the accent blue.
 */
package theme

import app.theme.ThemeColor

object NitroTheme {
    object Colors {
        val Primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Heading: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        val Accent: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
    }
}

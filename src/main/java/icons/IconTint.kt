/*
 * Icon tints by use. The tooltip's default tint is the light blue FundToolTipView takes by default.
 */
package icons

import app.theme.ThemeColor

object IconTint {
    object Tooltip {
        val Default: ThemeColor get() = ThemeColor.ResourceColor.ThemeLightBlueRes
    }
}

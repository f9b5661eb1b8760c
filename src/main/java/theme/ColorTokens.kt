/*
 * Colour roles of the wealth-lending details and the nickname screen.
 */
package theme

import app.theme.ThemeColor as AppThemeColor

object ColorTokens {
    object Background {
        val Secondary: AppThemeColor get() = AppThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
    }

    /** Primary is the blue of actions and icons; Ghost is the see-through fill of a ghost button. */
    object ThemeColor {
        val Primary: AppThemeColor get() = AppThemeColor.ThemeAttrColor.GlobalColorBlueAttr
        val Ghost: AppThemeColor get() = AppThemeColor.ResourceColor.TransparentRes
    }
}

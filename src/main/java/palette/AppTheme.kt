/*
 * The theme's colours as the Brivi Lor success screen reads them: AppTheme.colors are the
 * resource colours named on ThemeColor.
 */
package palette

import app.theme.ThemeColor

object AppTheme {
    val colors: ThemeColor.Companion get() = ThemeColor
}

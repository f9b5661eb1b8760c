/*
 * Written from its calls (declared nowhere in the tree): the theme's colours as Compose colours,
 * read from the kit's theme attributes; only the roles the callers read.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

object ProtonTheme {
    val colors: Colors get() = Colors

    object Colors {
        /** The screen background behind a sheet (ChangeAlertSettingScreen's failure dialog). */
        val defaultBackgroundColor: Color
            @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
    }
}

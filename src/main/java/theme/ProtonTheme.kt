/*
 * Written from its calls (declared nowhere in the tree): colour roles read from the Proton theme,
 * each one of the kit's ThemeColor values; only the roles the callers read. The insights tab reads
 * the data visualisation section's background (the band behind its app bar and tabs) and the app
 * bar's icon colour; ChangeAlertSettingScreen's failure dialog the screen background behind a sheet.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

object ProtonTheme {
    object colors {
        val appBar: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr

        /** The normal text colour (the wealth investment header's label and amount). */
        val textNorm: Color
            @Composable get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor()

        /** The screen background behind a sheet. */
        val defaultBackgroundColor: Color
            @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()

        /** The screen's normal background (the product list's tab row). */
        val backgroundNorm: Color
            @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()

        /** The secondary background (the product list's top bar). */
        val backgroundSecondary: Color
            @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()

        object section {
            val dataVisualizationBackground: Color
                @Composable get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
        }
    }
}

/*
 * Theme colours by role, each read from the current theme at composition time.
 */
package app.theme

import androidx.compose.runtime.Composable

object AbsThemeRes {
    object Color {
        /** White text colour: the theme's inverted text colour. */
        val PrimaryNeutralWhiteText = Attr(ThemeColor.ThemeAttrColor.GlobalTextColorInvertedAttr)
    }

    /** A colour role backed by one theme colour; attr() resolves it in the current theme. */
    class Attr(private val themeColor: ThemeColor) {
        @Composable
        fun attr(): androidx.compose.ui.graphics.Color = themeColor.composeColor()
    }
}

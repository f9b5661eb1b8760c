/*
 * Colour roles of the offline mobile key screens.
 */
package palette

import app.theme.ThemeColor

object Palette {
    object Colors {
        val HeaderBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
        val ScreenBackground: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        val TitleText: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
    }

    object Content {
        object Foreground {
            val primary: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }
}

/*
 * Default white body and black bottom background color resources.
 */
package app.ui.theme2

import app.theme.ThemeColor

object ThemeBackgrounds {

    val defaultBackground = ThemeColor.ResourceColor.WhiteRes
    val defaultBottomBackground = ThemeColor.ResourceColor.BlackRes

}

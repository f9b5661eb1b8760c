/*
 * Holds a screen's three background colors as Compose mutable state, so code that reads any of
 * them is recomposed when it is reassigned.
 */
package app.ui.theme2

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import app.theme.ThemeColor

@Stable
class ScreenBackgrounds(
    bodyBackground: ThemeColor,
    bottomBackground: ThemeColor,
    animatedNavHostBackground: ThemeColor
) {

    /**
     * The constructor arguments only seed the initial values; later changes go through each
     * state's value.
     */
    val bodyBackground = mutableStateOf(bodyBackground)
    val bottomBackground = mutableStateOf(bottomBackground)
    val animatedNavHostBackground = mutableStateOf(animatedNavHostBackground)

}

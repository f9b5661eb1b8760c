/*
 * Picks one of three fixed colors from the button's enabled and selected flags and returns it as
 * Compose state, animating changes only while the button is enabled.
 */
package ui.colors

import android.annotation.SuppressLint
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@SuppressLint("SyntheticAccessor")
@Stable
class ButtonColors(
    private val selectedColor: Color,
    private val enabledColor: Color,
    private val disabledColor: Color,
) : ButtonColorsSource {
    @Composable
    override fun colorFor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color> {
        // Disabled takes priority, so a button that is both disabled and selected still gets
        // disabledColor.
        val colorValue =
            when {
                !enabled -> disabledColor
                !selected -> enabledColor
                else -> selectedColor
            }

        // Enabled buttons fade between colors over 100 ms, while a disabled button switches at
        // once because rememberUpdatedState only holds the latest value.
        return if (enabled) {
            animateColorAsState(colorValue, tween(durationMillis = 100))
        } else {
            rememberUpdatedState(colorValue)
        }
    }
}

/*
 * Builds the default ButtonColors from the current theme, reading three colors during composition
 * and caching the resulting instance.
 */
package ui.colors

import android.annotation.SuppressLint
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.compositeOver
import app.theme.AbsThemeRes
import app.ui.theme.u_2

object ButtonColorsDefaults {
    @SuppressLint("SyntheticAccessor")
    @Composable
    fun rememberColors(): ButtonColors {
        val selectedColor = MaterialTheme.colors.i()
        val enabledColor = AbsThemeRes.Color.PrimaryNeutralWhiteText.attr()
        // The disabled color is MaterialTheme.colors.f() composited over u_2.b(), which flattens
        // any transparency in the first color onto the second.
        val disabledColor =
            MaterialTheme.colors.f()
                .compositeOver(
                    u_2.b(),
                )

        // Keyed on all three colors, so recomposition keeps the same instance and a new one is
        // built only when a color changes.
        return remember(
            selectedColor,
            enabledColor,
            disabledColor,
        ) {
            ButtonColors(
                selectedColor = selectedColor,
                enabledColor = enabledColor,
                disabledColor = disabledColor,
            )
        }
    }
}

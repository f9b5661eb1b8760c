/*
 * Builds the default ButtonColors from the current theme, reading three colors during composition
 * and caching the resulting instance.
 */
package ui.colors

import android.annotation.SuppressLint
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.compositeOver
import app.theme.AbsThemeRes

object ButtonColorsDefaults {
    @SuppressLint("SyntheticAccessor")
    @Composable
    fun rememberColors(): ButtonColors {
        val selectedColor = MaterialTheme.colors.secondary
        val enabledColor = AbsThemeRes.Color.PrimaryNeutralWhiteText.attr()
        // The disabled color is onSurface at the disabled content alpha composited over surface,
        // which flattens the transparency of the first color onto the second.
        val disabledColor =
            MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                .compositeOver(
                    MaterialTheme.colors.surface,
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

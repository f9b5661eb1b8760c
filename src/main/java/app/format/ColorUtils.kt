/*
 * Converts a ThemeColor, resolved against a Context, into a CSS-style rgba() string using
 * Android's Color channel extractors.
 */
package app.format

import android.content.Context
import android.graphics.Color
import androidx.annotation.FloatRange
import app.theme.ThemeColor
import androidx.compose.ui.graphics.colorspace.ColorSpaces

@Suppress("MagicNumber")
fun ThemeColor.toRgbaStringOpaque(context: Context): String = toRgbaString(context, 1.0f)

fun ThemeColor.toRgbaString(context: Context, @FloatRange(0.0, 1.0) alpha: Float = 1.0f): String {
    // Throws IllegalArgumentException for alpha outside 0..1. The alpha is printed as given, so
    // pure red at 0.5 gives "rgba(255, 0, 0, 0.5)".
    require(alpha in 0.0f..1.0f) {
        "alpha = $alpha outside the range for ${ColorSpaces.Srgb}"
    }

    val color: Int = resolveColorInt(context)
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    return "rgba($red, $green, $blue, $alpha)"
}

/*
 * Computes the sheet fraction. When f().a equals f().b, the result depends only on whether e.value
 * is zero; otherwise it comes from f().c.
 */
package app.sheet

import androidx.compose.material.BottomSheetValue
import app.ui.theme.l_2

/**
 * Progress of the sheet between its anchors; 1f when it rests at offset 0 or the progress
 * cannot be read, 0f when it rests anywhere else.
 */
internal fun l_2.calculateFraction(): Float {
    return try {
        val from = f().a
        val to = f().b

        if (from == to) {
            if ((e.value as Number).toFloat() != 0f)
                0f
            else
                1f
        } else {
            // Measured from Expanded, the fraction is inverted: a c of 0.25 gives 0.75.
            val progress = if (f().a == BottomSheetValue.Expanded) (1 - f().c) else f().c
            progress
        }
    } catch (exp: Exception) {
        // This also covers e.value not being a Number, where the cast throws.
        1f
    }
}

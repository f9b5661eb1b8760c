/*
 * Computes the sheet fraction. When the sheet rests (current and target value are the same), the
 * result depends only on whether its offset is zero; otherwise it comes from the progress.
 */
package app.sheet

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Progress of the sheet between its anchors; 1f when it rests at offset 0 or the progress
 * cannot be read, 0f when it rests anywhere else.
 */
@OptIn(ExperimentalMaterialApi::class)
fun BottomSheetState.calculateFraction(): Float {
    return try {
        val from = currentValue
        val to = targetValue

        if (from == to) {
            if (requireOffset() != 0f)
                0f
            else
                1f
        } else {
            // Measured from Expanded, the fraction is inverted: a progress of 0.25 gives 0.75.
            val progress = if (currentValue == BottomSheetValue.Expanded) (1 - progress) else progress
            progress
        }
    } catch (exp: Exception) {
        // This also covers an offset that is not known yet, where requireOffset throws.
        1f
    }
}

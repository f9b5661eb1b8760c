/*
 * Pairs one character with a flag marking whether the cursor sits there.
 */
package app.textfield

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CharState(
    val isCursorChar: Boolean,
    val character: Char
)

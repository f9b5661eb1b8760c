/*
 * Describes a tagged span of text by its start and end indices.
 */
package app.textfield

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ClickableItem(
    val tag: String,
    val startIndex: Int,
    val endIndex: Int,
    val text: String
)

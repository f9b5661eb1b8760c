/*
 * Holds a button's label and its click action.
 */
package app.button

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ButtonModel(
    val label: String,
    val onClick: () -> Unit,
) {
    /**
     * Prints as Button(...) rather than as the class name.
     */
    override fun toString(): String = "Button(label=$label, onClick=$onClick)"
}

/*
 * Maps a checkbox's enabled and checked flags to border and fill colors for Compose, using eight
 * colors fixed at construction. Each query picks one color and wraps it with rememberUpdatedState.
 * equals and hashCode compare all eight colors, so two instances built from the same colors count
 * as equal.
 */
package app.selection

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Define the color of checkbox
 */
@SuppressLint("SyntheticAccessor")
@Immutable
class CheckboxColors(
    private val fillColorChecked: Color,
    private val borderColorChecked: Color,
    private val fillColorUnchecked: Color,
    private val borderColorUnchecked: Color,
    private val iconColorChecked: Color,
    private val iconColorUnchecked: Color,
    private val iconColorCheckedDisabled: Color,
    private val iconColorUncheckedDisabled: Color
) : SelectableColors {

    @Composable
    override fun borderColor(enabled: Boolean, checked: Boolean): State<Color> {
        // Enabled states use the border fields. Disabled states take the icon fields instead:
        // iconColorUnchecked when checked and iconColorUncheckedDisabled when not.
        val target = if (enabled) {
            if (checked) borderColorChecked else borderColorUnchecked
        } else {
            if (checked) iconColorUnchecked else iconColorUncheckedDisabled
        }

        // rememberUpdatedState keeps the same State object across recompositions and updates its
        // value to the latest target, so readers see a changed color without getting a new State.
        return rememberUpdatedState(target)
    }

    @Composable
    override fun fillColor(enabled: Boolean, checked: Boolean): State<Color> {
        val target = if (enabled) {
            if (checked) fillColorChecked else fillColorUnchecked
        } else {
            // Disabled fill also comes from the icon fields: iconColorChecked when checked,
            // iconColorCheckedDisabled when not.
            if (checked) iconColorChecked else iconColorCheckedDisabled
        }
        return rememberUpdatedState(target)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckboxColors) return false

        if (fillColorChecked != other.fillColorChecked) return false
        if (borderColorChecked != other.borderColorChecked) return false
        if (fillColorUnchecked != other.fillColorUnchecked) return false
        if (borderColorUnchecked != other.borderColorUnchecked) return false
        if (iconColorChecked != other.iconColorChecked) return false
        if (iconColorUnchecked != other.iconColorUnchecked) return false
        if (iconColorCheckedDisabled != other.iconColorCheckedDisabled) return false
        if (iconColorUncheckedDisabled != other.iconColorUncheckedDisabled) return false
        return true
    }

    /**
     * Combines every field with the usual multiply-by-31 scheme, so instances that are equal by
     * equals also share a hash.
     */
    override fun hashCode(): Int {
        var result = fillColorChecked.hashCode()
        result = 31 * result + borderColorChecked.hashCode()
        result = 31 * result + fillColorUnchecked.hashCode()
        result = 31 * result + borderColorUnchecked.hashCode()
        result = 31 * result + iconColorChecked.hashCode()
        result = 31 * result + iconColorUnchecked.hashCode()
        result = 31 * result + iconColorCheckedDisabled.hashCode()
        result = 31 * result + iconColorUncheckedDisabled.hashCode()
        return result
    }
}

/*
 * Maps a button's enabled, checked and pressed state to colours for icon, border, text and
 * container, returning each as a Compose State. Each method picks one constructor colour with a
 * when or if expression. Disabled takes priority over checked, and checked over pressed. The
 * choice is wrapped so the same State object updates across recompositions. Only the container
 * colour animates, over 150 ms, and only while enabled. Equality and hashing cover all 21 colours,
 * so instances built from the same palette compare equal.
 */
package app.ui.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Marked immutable so Compose can treat equal instances as unchanged and skip recomposing callers.
 */
@Immutable
class ButtonColors(
    val checkedContainer: Color,
    val uncheckedContainer: Color,
    val disabledContainer: Color,
    val disabledCheckedContainer: Color,
    val focusedContainer: Color,
    val pressedContainer: Color,
    val hoveredContainer: Color,
    val contentColor: Color,
    val checkedContentColor: Color,
    val borderColor: Color,
    val checkedBorderColor: Color,
    val iconColor: Color,
    val checkedIconColor: Color,
    val textColor: Color,
    val disabledTextColor: Color,
    val selectedTextColor: Color,
    val selectedIconColor: Color,
    val selectedBorderColor: Color,
    val selectedContainer: Color,
    val unselectedContainer: Color,
    val unselectedContentColor: Color
) : ButtonColorsSpec {

    @Composable
    override fun iconColorState(
        enabled: Boolean,
        checked: Boolean
    ): State<Color> {
        // Disabled wins over checked: enabled false with checked true gives checkedIconColor,
        // enabled and checked gives textColor, and enabled and unchecked gives iconColor.
        val color = when{
            !enabled -> checkedIconColor
            checked -> textColor
            else -> iconColor
        }
        // rememberUpdatedState keeps one State across recompositions and only updates its value,
        // so readers see the new colour without getting a new object.
        return rememberUpdatedState(color)
    }

    @Composable
    override fun borderColor(
        enabled: Boolean,
        checked: Boolean
    ): State<Color> {
        // Disabled gives borderColor whatever checked is. Otherwise checked picks
        // checkedBorderColor and unchecked picks checkedContentColor.
        val color = when{
            !enabled -> borderColor
            checked -> checkedBorderColor
            else -> checkedContentColor
        }
        return rememberUpdatedState(color)
    }

    @Composable
    override fun disabledTextColor(): State<Color> {
        return rememberUpdatedState(disabledTextColor)
    }

    @Composable
    override fun containerColor(enabled: Boolean): State<Color> {
        // Enabled uses checkedContainer and disabled uses uncheckedContainer. The checked state is
        // not consulted.
        return rememberUpdatedState(if (enabled) checkedContainer else uncheckedContainer)
    }

    @Composable
    override fun selectedColor(
        enabled: Boolean,
        checked: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // Collects press interactions as state, so a press starting or ending recomposes this and
        // re-runs the choice below.
        val isPressed by interactionSource.collectIsPressedAsState()
        // Order matters because a checked button ignores pressing. For example, enabled, checked
        // and pressed gives selectedContainer, while enabled, unchecked and pressed gives
        // selectedTextColor.
        val color = when {
            !enabled -> selectedBorderColor
            checked -> selectedContainer
            isPressed -> selectedTextColor
            else -> selectedIconColor
        }
        return rememberUpdatedState(color)
    }

    @Composable
    override fun unselectedContainerColor(enabled: Boolean): State<Color> {
        // Enabled gives unselectedContainer and disabled gives unselectedContentColor.
        val color = if (enabled) unselectedContainer else unselectedContentColor
        return rememberUpdatedState(color)
    }

    @Composable
    override fun disabledContainerColor (
        enabled: Boolean
    ): State<Color> {
        // Enabled picks disabledCheckedContainer and disabled picks disabledContainer.
        return rememberUpdatedState(if (enabled) disabledCheckedContainer else disabledContainer)
    }

    @Composable
    override fun animatedContainerColor(
        enabled: Boolean,
        checked: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetColor = when {
            !enabled -> contentColor
            checked -> hoveredContainer
            isPressed -> focusedContainer
            else -> pressedContainer
        }
        // Only the enabled branch animates, so a disabled button switches colour at once. The two
        // branches call different composables, so re-enabling creates a fresh animation state at
        // the current target, and the enable transition itself is not animated.
        return if (enabled) {
            animateColorAsState(
                targetValue = targetColor,
                animationSpec = tween(durationMillis = 150)
            )
        }else{
            rememberUpdatedState(targetColor)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance is never equal to a ButtonColors.
        if (other == null || ButtonColors::class != other::class) return false

        other as ButtonColors

        if (checkedContainer != other.checkedContainer) return false
        if (uncheckedContainer != other.uncheckedContainer) return false
        if (disabledContainer != other.disabledContainer) return false
        if (disabledCheckedContainer != other.disabledCheckedContainer) return false
        if (focusedContainer != other.focusedContainer) return false
        if (pressedContainer != other.pressedContainer) return false
        if (hoveredContainer != other.hoveredContainer) return false
        if (contentColor != other.contentColor) return false
        if (checkedContentColor != other.checkedContentColor) return false
        if (borderColor != other.borderColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (iconColor != other.iconColor) return false
        if (checkedIconColor != other.checkedIconColor) return false
        if (textColor != other.textColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (selectedTextColor != other.selectedTextColor) return false
        if (selectedIconColor != other.selectedIconColor) return false
        if (selectedBorderColor != other.selectedBorderColor) return false
        if (selectedContainer != other.selectedContainer) return false
        if (unselectedContainer != other.unselectedContainer) return false
        if (unselectedContentColor != other.unselectedContentColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds every colour with the usual 31 multiplier, over the same fields equals checks, so
        // equal instances always hash alike.
        var result = checkedContainer.hashCode()
        result = 31 * result + uncheckedContainer.hashCode()
        result = 31 * result + disabledContainer.hashCode()
        result = 31 * result + disabledCheckedContainer.hashCode()
        result = 31 * result + focusedContainer.hashCode()
        result = 31 * result + pressedContainer.hashCode()
        result = 31 * result + hoveredContainer.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + checkedContentColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + checkedIconColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + selectedTextColor.hashCode()
        result = 31 * result + selectedIconColor.hashCode()
        result = 31 * result + selectedBorderColor.hashCode()
        result = 31 * result + selectedContainer.hashCode()
        result = 31 * result + unselectedContainer.hashCode()
        result = 31 * result + unselectedContentColor.hashCode()
        return result
    }
}

/*
 * Draws a Compose radio button as a stroked ring with an animated filled dot. ProtonRadioButton
 * forwards its arguments to RadioButton. RadioButton animates the dot radius from the selected
 * flag, reads the colour for the enabled and selected pair, and attaches click handling only when
 * a callback is given. The resulting modifier chain sizes a Canvas, which hands the colour and
 * current dot radius to drawOn.
 */
package com.sc.ui.proton.radiobutton

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.colors.ButtonColors
import ui.colors.ButtonColorsDefaults.rememberColors

/**
 * Radio button that shows whether an option is selected.
 *
 * **Behavior:**
 * ### States
 * **Default:**
 * Unchecked, enabled
 * Checked, enabled
 *
 * **Disabled:**
 * Unchecked, disabled
 * Checked, disabled
 *
 * @param selected Whether the radio button is checked
 * @param onClick The callback that is triggered when the radio button is clicked, or null if the radio button is not clickable
 * @param modifier The modifier to be applied to the layout.
 * @param enabled An optional value, to indicate, whether the option is enabled, or not. If false, it is disabled
 * @param colors Optional customizable colours for radio button (if not provided, the remembered default colours are used).
 */
@Composable
fun ProtonRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = rememberColors()
) {
    // Passes every argument through unchanged; the interaction source falls back to the one
    // remembered inside RadioButton.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    )
}

/**
 * Touch target size of the radio button, also used as ripple radius
 */
private val RadioButtonSize = 24.dp

/**
 * Padding around the drawn radio button
 */
private val RadioButtonPadding = 2.dp

/**
 * Diameter of the drawn radio button
 */
private val RadioButtonDiameter = RadioButtonSize

/**
 Natural Radius of radio button
 */
private val RadioButtonRadius = RadioButtonDiameter / 2

/**
 * Diameter of the dot shown when selected
 */
private val SelectedDotSize = 14.dp

/**
 * Stroke width of the outer circle
 */
private val RadioButtonStrokeWidth = 2.dp

@Composable
internal fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = rememberColors()
) {
    // Animates over 100 ms toward 7 dp when selected and 0 dp when not, so the dot grows and
    // shrinks instead of popping.
    val dotRadius by androidx.compose.animation.core.animateDpAsState(
        targetValue = if (selected) SelectedDotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )
    // Read by delegation, so a change in the returned colour value triggers recomposition and a
    // redraw.
    val radioColor by colors.colorFor(enabled = enabled, selected = selected)
    // With a null callback no selectable, ripple or radio-button semantics are attached, leaving a
    // display-only circle.
    val selectableModifier =
        if (onClick != null) {
            // The unbounded ripple reaches 24 dp from the centre, past the drawn ring, and shares
            // the interaction source with the press handling.
            Modifier.selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = RadioButtonSize)
            )
        } else {
            Modifier
        }
    // The caller's modifier comes first, then the click area, so the touch target includes the
    // padding: 24 dp of drawing plus 2 dp on each side gives 28 dp.
    val sizedModifier =
        modifier.then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(RadioButtonPadding)
            .size(RadioButtonDiameter)

    Canvas(sizedModifier) {
        drawOn(
            radioColor,
            dotRadius
        )
    }
}

/**
 * Radio button drawing logic
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun DrawScope.drawOn(
    color: Color,
    dotRadius: Dp
) {
    // Half the stroke is subtracted because a stroke straddles its path: a 12 dp radius minus 1 dp
    // puts the 2 dp ring between 10 and 12 dp, inside the 24 dp canvas.
    val strokeWidthPx = RadioButtonStrokeWidth.toPx()
    val radioRadius = RadioButtonRadius.toPx()
    drawCircle(color, radioRadius - strokeWidthPx / 2, style = Stroke(strokeWidthPx))
    // Skipped at zero so an unselected or fully shrunk dot draws nothing; at rest when selected
    // the fill radius is 7 dp minus 1 dp, so 6 dp.
    if (dotRadius > 0.dp) {
        drawCircle(color, dotRadius.toPx() - strokeWidthPx / 2, style = Fill)
    }
}

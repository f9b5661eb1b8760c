/*
 * Renders a text input with a custom underline painted beneath it. ProtonInputUnderlined hands the
 * Underlined style and all its inputs to ProtonInputImpl, and attaches a drawWithContent modifier
 * that paints the line after the field itself. That line is a horizontal gradient when several
 * indicator colors are given and a solid stroke when there is one. ProtonInputUnderlinedLayout
 * wraps a Material TextField with theme colors and transparent built-in indicators, so the only
 * underline visible is the custom one.
 */
package com.sc.ui.proton.input

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor

/**
 * "Underlined" shows the input field with an underline drawn below it. With more than one
 * indicator color the underline is drawn as a horizontal gradient.
 */
@SuppressLint("ComposableLambdaParameterNaming, ComposableLambdaParameterPosition")
@Composable
fun ProtonInputUnderlined(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    label: String,
    placeholder: String? = null,
    trailing: @Composable (() -> Unit)? = null,
    color: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
    type: ProtonInputType = ProtonInputType.TEXT,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    indicatorColors: List<Color> = listOf(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor()),
    indicatorWidth: Float = 1f,
    textFieldPadding: Dp = 0.dp
) {

    // indicatorColors must hold at least one color, because the single-color branch reads
    // indicatorColors[0]; the two branches differ only in whether the line is painted with a Brush
    // or a plain Color.
    if (indicatorColors.size > 1) {
        ProtonInputImpl(
            style = ProtonInputStyle.Underlined,
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.drawWithContent {
                // Drawing the content first puts the underline on top of the field, so the field's
                // background cannot cover it.
                drawContent()
                // indicatorWidth is in dp and density turns it into pixels, e.g. 1f at density
                // 2.75 gives a 2.75 px stroke.
                val strokeWidth = indicatorWidth * density
                // A stroke is centered on its line, so moving up by half its width keeps it inside
                // the bounds; with height 150 px and a 2.75 px stroke, y is 148.625 and the bottom
                // edge of the stroke meets the bottom of the field.
                val y = size.height - strokeWidth / 2

                // The gradient runs from x 0 to the full width while the line starts at
                // textFieldPadding, so with a nonzero padding the first part of the gradient is
                // never drawn.
                drawLine(
                    Brush.linearGradient(
                        indicatorColors,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f)
                    ),
                    Offset(textFieldPadding.toPx(), y),
                    Offset(size.width, y),
                    strokeWidth
                )
            },
            interactionSource = interactionSource,
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            trailing = trailing,
            color = color,
            type = type,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    } else{
        ProtonInputImpl(
            style = ProtonInputStyle.Underlined,
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.drawWithContent {
                drawContent()
                val strokeWidth = indicatorWidth * density
                val y = size.height - strokeWidth / 2

                drawLine(
                    indicatorColors[0],
                    Offset(textFieldPadding.toPx(), y),
                    Offset(size.width, y),
                    strokeWidth
                )
            },
            interactionSource = interactionSource,
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            trailing = trailing,
            color = color,
            type = type,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}

@Composable
fun ProtonInputUnderlinedLayout(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    textStyle: TextStyle,
    singleLine: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation,
    decoratedPlaceholder: (@Composable () -> Unit)?,
    decoratedLabel: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)?,
) {

    // The focused and unfocused indicator colors are transparent so that TextField's own indicator
    // does not show next to the line drawn by ProtonInputUnderlined.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = decoratedLabel,
        placeholder = decoratedPlaceholder,
        trailingIcon = trailing,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = ThemeColor.Component.Surface.composeColor(),
            placeholderColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor(),
            cursorColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            // The resting label stays highlighted once the field holds text
            unfocusedLabelColor = if (value.isNotEmpty()) {
                ThemeColor.ResourceColor.WhiteRes.composeColor()
            } else {
                // An empty field that is not focused shows its label in the lighter grey, the same
                // color the placeholder uses.
                ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor()
            },
            focusedLabelColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            disabledLabelColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )

}

/*
 * Builds a labeled single-field text input for Compose. ProtonInput is the public entry point: it
 * fixes the default style, takes the keyboard options from the input type and passes everything on
 * to ProtonInputImpl. ProtonInputLayout wraps BasicTextField in a decoration box. The box stacks
 * the label, an 8dp gap, a rounded background row holding the placeholder, the editable text and
 * optional trailing content, and then another 8dp gap. Text state is hoisted: value flows in,
 * edits flow out through onValueChange, and nothing is stored here.
 */
package com.sc.ui.proton.input

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import colors.ProtonColors

/**
 * The caller owns value and must pass each onValueChange result back in as the new value, or typed
 * text never appears. There is no keyboardOptions parameter, so choosing a type also chooses the
 * keyboard.
 */
@SuppressLint("ComposableLambdaParameterNaming, ComposableLambdaParameterPosition")
@Composable
fun ProtonInput(
    value: String,
    modifier: Modifier = Modifier,
    decoratedLabel: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    label: String,
    placeholder: String? = null,
    decoratedPlaceholder: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    type: ProtonInputType = ProtonInputType.TEXT,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    outlineColor: Color = Color.Unspecified,
    supportingIcon: (@Composable () -> Unit)? = null
) {
    // The style is always ProtonInputStyle.Default, so callers of this function cannot pick
    // another style.
    val input = @Composable { ProtonInputImpl(
        style = ProtonInputStyle.Default,
        value = value,
        decoratedLabel = decoratedLabel,
        onValueChange = onValueChange,
        interactionSource = interactionSource,
        modifier = modifier,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        decoratedPlaceholder = decoratedPlaceholder,
        trailing = trailing,
        type = type,
        keyboardOptions = type.keyboardOptions,
        keyboardActions = keyboardActions,
        outlineColor = outlineColor
    ) }
    // A supporting row, when given, sits under the field.
    if (supportingIcon == null) input() else Column {
        input()
        supportingIcon()
    }
}

/**
 * Makes no styling choices itself: the text style, cursor brush, visual transformation, line
 * limits and slots all come from the caller.
 */
@Composable
fun ProtonInputLayout(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    textStyle: TextStyle,
    singleLine: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation,
    decoratedPlaceholder: @Composable (() -> Unit)?,
    decoratedLabel: @Composable () -> Unit,
    trailing: @Composable (() -> Unit)?,
    cursorBrush: Brush,
    outlineColor: Color = Color.Unspecified,
) {
    // BasicTextField still handles input, focus and the keyboard. The decoration box only arranges
    // content around innerTextField, which must be invoked once and is invoked inside the weighted
    // Box.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label is not nullable, unlike the placeholder and trailing slots, so it
                // always sits above the field.
                decoratedLabel()
                Spacer(Modifier.height(8.dp))
                // RoundedCornerShape with an Int is a percentage of the shorter side, so a
                // 40dp-tall row gets about 2.4dp corners, and taller rows get rounder ones.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ProtonColors.Background.Panel.composeColor(), RoundedCornerShape(6))
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The placeholder is drawn underneath the text field itself
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        // The placeholder is drawn whenever it is non-null, since this layout
                        // never checks value. The caller must pass null once text is entered if it
                        // should disappear.
                        decoratedPlaceholder?.invoke()

                        // It is invoked after the placeholder, so the text paints on top of it.
                        innerTextField()
                    }

                    // Without trailing content, the Box and its 8dp start padding are skipped, and
                    // the weighted text area takes the full row width.
                    if (trailing != null) {
                        Box(
                            modifier = Modifier.padding(start = 8.dp)
                        ) {
                            trailing()
                        }
                    }
                }

                // Matches the gap under the label, leaving 8dp below the field.
                Spacer(Modifier.height(8.dp))
            }
        }
    )
}

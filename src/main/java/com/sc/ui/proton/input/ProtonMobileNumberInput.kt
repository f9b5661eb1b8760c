/*
 * Draws a mobile-number text field as a Compose BasicTextField whose decoration box stacks a
 * caller-supplied label over a rounded, bordered row. The caller owns all state: the value comes
 * in, edits go back through onValueChange, and each slot (label, prefix, placeholder, trailing) is
 * a lambda passed in. The row's fill comes from the Proton input surface theme and its border from
 * outlineColor.
 */
package com.sc.ui.proton.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import colors.ProtonColors

/**
 * Only maxLines and outlineColor have defaults, so callers supply everything else; when singleLine
 * is true BasicTextField keeps one line whatever maxLines says.
 */
@Composable
fun ProtonMobileNumberInputLayout(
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
    decoratedPrefix: @Composable (() -> Unit)?,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        textStyle = textStyle,
        cursorBrush = cursorBrush,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            // Label above an outlined row holding prefix, the field with its placeholder, and trailing content
            Column {
                decoratedLabel()
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, outlineColor, RoundedCornerShape(6.dp))
                        .background(ProtonColors.Background.Panel.composeColor(), RoundedCornerShape(6.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The prefix has no padding of its own, so its lambda must add any spacing it
                    // needs.
                    decoratedPrefix?.invoke()
                    // weight(1f) gives the field whatever width the prefix and trailing slot
                    // leave.
                    Box(
                        modifier = Modifier.weight(1f).padding(8.dp),
                    ) {
                        // The placeholder draws whenever it is non-null, even with text present,
                        // so the caller must pass null once the value is non-empty; drawn first,
                        // it sits beneath the text.
                        decoratedPlaceholder?.invoke()
                        innerTextField()
                    }
                    if (trailing != null) {
                        // Only a start gap is added, keeping trailing content off the field's
                        // text.
                        Box(modifier = Modifier.padding(start = 8.dp)) {
                            trailing()
                        }
                    }
                }
                // Matches the 8dp gap under the label, adding space below the outlined row inside
                // the decoration box.
                Spacer(Modifier.height(8.dp))
            }
        }
    )
}

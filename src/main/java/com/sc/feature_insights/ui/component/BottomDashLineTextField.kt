/*
 * Builds a centered, single-line text input that sits over a dash line, with a placeholder and an
 * error message below it. BottomDashLineTextField holds the focus and text-layout state and passes
 * its BasicTextField's inner field to TextFieldContent through the decorationBox. TextFieldContent
 * stacks TextContent above the error slot, and TextContent overlays the placeholder and the inner
 * field in one box. The caller's isInvalidValue is shared state: it picks the dash line color,
 * gates the error message, and is reset here when focus leaves. Each text layout result is stored
 * and used on the next composition to size the dash line.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import crypto.StringLookup
import app.theme.ThemeColor
import typography.InputTextFieldDefaults
import dimension.dpToPx

/**
 * The field is controlled, so text only changes if the caller feeds the value from onValueChange
 * back into value.
 */
@Composable
internal fun BottomDashLineTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    isInvalidValue: MutableState<Boolean>,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    placeholder: String,
    color: ThemeColor,
    underlineColor: Color,
    errorColor: Color,
    keyboardActions: KeyboardActions,
    errorTipsContent: String?,
    keyboardOptions: KeyboardOptions,
) {
    // Starts as null until the first onTextLayout. Storing each result in state recomposes the
    // field, so the dash line width trails the text by one pass.
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Read during composition, so setting isInvalidValue recolors both dash lines.
    val dashLineColor = if (isInvalidValue.value) {
        errorColor
    } else {
        underlineColor
    }
    // One thickness is shared by the input and placeholder dash lines so the two match.
    val thickness = dpToPx(1)
    // Starts false, so gaining focus for the first time can never clear the invalid flag.
    var isFocus by remember { mutableStateOf(false) }
    BasicTextField(
        value = value,
        textStyle = InputTextFieldDefaults.TextStyleTitle.copy(
            color = color.composeColor(),
            textAlign = TextAlign.Center
        ),
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .testTag(StringLookup.get(16526))
            .fillMaxWidth()
            .focusTarget()
            .onFocusChanged {
                // Leaving the field clears the invalid state
                if (isFocus && isFocus != it.isFocused) {
                    isInvalidValue.value = false
                }
                // Trace: when the field is focused and then blurs, isFocus is true and
                // it.isFocused is false, so the flag is cleared, then isFocus becomes false. When
                // the field gains focus, isFocus is false, so nothing is cleared.
                isFocus = it.isFocused
            },
        enabled = enabled,
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(color.composeColor()),
        onTextLayout = {
            layout = it
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerTextField ->
            TextFieldContent(
                thickness = thickness,
                inputTextLayout = layout,
                dashLineColor = dashLineColor,
                decoratedPlaceHolder = {
                    if (value.text.isEmpty()) {
                        // Shown only while the text is empty. It draws its own dash line with no
                        // width argument, unlike the input's.
                        DecoratedPlaceHolder(
                            dashLineThickness = thickness,
                            dashLineColor = dashLineColor,
                            placeholder = placeholder
                        )
                    }
                },
                coreTextField = innerTextField,
                errorPlaceHolder = {
                    if (isInvalidValue.value && isFocus) {
                        // Needs both flags. Blurring also clears isInvalidValue, so the message
                        // hides once focus leaves.
                        ErrorPlaceHolder(
                            color = errorColor,
                            errorContent = errorTipsContent
                        )
                    }
                }
            )
        }
    )
}

@Composable
fun TextContent(
    thickness: Float,
    inputTextLayout: TextLayoutResult?,
    dashLineColor: Color,
    decoratedPlaceHolder: @Composable () -> Unit,
    coreTextField: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 18.dp)
            .background(ThemeColor.Input.Background.composeColor(), RoundedCornerShape(6))
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                // The dash line follows the width of the first text line, if laid out
                .drawBottomDashLine(
                    thickness,
                    dashLineColor,
                    inputTextLayout?.let { it.getLineRight(0) - it.getLineLeft(0) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The placeholder is composed first, so the inner text field and its cursor draw above
            // it.
            decoratedPlaceHolder()
            coreTextField()
        }
    }
}

@Composable
fun DecoratedPlaceHolder(
    dashLineThickness: Float,
    dashLineColor: Color,
    placeholder: String,
) {
    Text(
        text = placeholder,
        modifier = Modifier.drawBottomDashLine(dashLineThickness, dashLineColor),
        color = ThemeColor.Input.Placeholder.composeColor(),
        style = InputTextFieldDefaults.TextStyleTitle
    )
}

@Composable
fun ErrorPlaceHolder(
    color: Color,
    errorContent: String?,
) {
    // A null message renders nothing, even when the value is invalid.
    if (errorContent != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            Text(
                text = errorContent,
                color = color,
                style = InputTextFieldDefaults.TextStyleError
            )
            // Leaves a gap between the message and whatever follows the field.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

@Composable
fun TextFieldContent(
    thickness: Float,
    inputTextLayout: TextLayoutResult?,
    dashLineColor: Color,
    decoratedPlaceHolder: @Composable () -> Unit,
    coreTextField: @Composable () -> Unit,
    errorPlaceHolder: @Composable () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TextContent(
            thickness = thickness,
            inputTextLayout = inputTextLayout,
            dashLineColor = dashLineColor,
            decoratedPlaceHolder = decoratedPlaceHolder,
            coreTextField = coreTextField
        )
        // Goes below the input row and is centered by the column. It is empty unless the caller's
        // lambda emits content.
        errorPlaceHolder()
    }
}

/*
 * Renders a centered numeric amount field between minus and plus buttons. The buttons move the
 * amount by a step and clamp it to an optional minimum and maximum. The public composable owns the
 * focus and invalid-input flags, and shows an error line below the field only while both are set.
 * The private one parses the caller's text, validates typed edits and passes accepted text back
 * through onValueChange. The caller owns the text: each recomposition replaces the field's text
 * with value, so an edit or a step shows only after the caller feeds the new string back.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.edittext.TransferTextToolbar
import dimens.Dimens
import app.format.digitsOnly
import app.format.toPlainAmount
import java.math.BigDecimal
import crypto.StringDecryptor as crypto
import app.theme.ThemeColor
import app.theme3.Typography
import app.validation.AmountInputValidator

/**
 * Adds error display around the stepper. The inner field flags an invalid edit through the shared
 * isInvalidValue state, and the message shows only while the field also has focus. The defaults
 * give a range that starts at zero, has no upper bound and steps by 1000.
 */
@Composable
fun InsightsStepperInput(
    value: String,
    minimum: BigDecimal? = BigDecimal.ZERO,
    maximum: BigDecimal? = null,
    stepSize: BigDecimal? = BigDecimal(1000),
    borderColor: Color = Color.Transparent,
    onValueChange: (String) -> Unit,
) {
    // Passed down as a MutableState so the inner field can write it on each edit and this
    // composable can read it for the message.
    val isInvalidValue = remember { mutableStateOf(false) }
    var isFocus by remember { mutableStateOf(false) }

    // Both conditions are needed, so an invalid edit followed by losing focus hides the red border
    // and the message at once.
    val isError = isInvalidValue.value && isFocus

    Column {
        StepperInput(
            modifier = Modifier.focusTarget().onFocusChanged {
                // Losing focus clears a previously shown invalid-value error
                if (isFocus && isFocus != it.isFocused) {
                    // Runs only on a true-to-false change; gaining focus, or repeated events with
                    // the same focus value, leave the flag alone. Both step buttons and the
                    // keyboard Done action clear focus, so they also dismiss the error.
                    isInvalidValue.value = false
                }
                isFocus = it.isFocused
            },
            value = value,
            onValueChange = onValueChange,
            minimum = minimum,
            maximum = maximum,
            stepSize = stepSize,
            isError = isError,
            borderColor = borderColor,
            isInvalidValue = isInvalidValue
        )
        // The message text is looked up through LocalTranslations each time the error shows, and
        // the spacer separates it from the field.
        if (isError) {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                LocalTranslations.current.resolve(crypto.decrypt(34676), null),
                color = ThemeColor.Attr.GlobalColorRed.color(),
                style = Typography.bodySmall,
            )
        }
    }
}

/**
 * Draws the field itself and writes the invalid flag it is handed; its only range logic is
 * enabling and clamping the step buttons.
 */
@Composable
private fun StepperInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    minimum: BigDecimal? = BigDecimal.ZERO,
    maximum: BigDecimal? = null,
    stepSize: BigDecimal? = BigDecimal(1000),
    isError: Boolean = false,
    borderColor: Color = Color.Transparent,
    isInvalidValue: MutableState<Boolean>,
) {
    // Parses the digits-only form of value. If the parse throws, for example on an empty string,
    // the amount counts as zero, which under the default minimum of zero disables the minus
    // button.
    val currentAmount = try {
        BigDecimal(value.digitsOnly())
    } catch (e: NumberFormatException) {
        BigDecimal.ZERO
    }
    // Remembered so its valid flag survives recomposition, while the clipboard is assigned again
    // on every composition.
    val manager = remember {
        AmountInputValidator()
    }
    manager.textField = LocalClipboardManager.current

    // The handler and the text field state are remembered so selection and composition survive
    // between edits. The next lines swap in the caller's text, so the shown text always matches
    // value.
    var textFieldValueHandler by remember {
        mutableStateOf(TextFieldValueHandler())
    }
    var textFieldValueState by remember {
        mutableStateOf(TextFieldValue())
    }
    val showFieldValueState = textFieldValueState.copy(text = value)
    // The handler gets the shown value before every edit, so its onValueChange works from what the
    // user sees.
    textFieldValueHandler.textFieldValue = showFieldValueState

    // The comparisons are strict: with minimum 0 and amount 0, minus is disabled; with maximum
    // 5000 and amount 5000, plus is disabled. A null bound never disables its button.
    val decrementEnabled = minimum == null || minimum < currentAmount
    val incrementEnabled = maximum == null || maximum > currentAmount

    val focusManager = LocalFocusManager.current

    val disableColor = ThemeColor.Res.WhiteLighter
    val enableColor = ThemeColor.Attr.GlobalTextColorSecondary

    // The custom text toolbar sets manager.valid to true from its callback. The edit handler
    // calls validate only while that flag is true and accepts the edit whenever it is false.
    CompositionLocalProvider(
        LocalTextToolbar provides TransferTextToolbar(LocalView.current) {
            manager.valid = true
        }
    ) {
        OutlinedTextField(
            value = showFieldValueState,
            onValueChange = {
                isInvalidValue.value = manager.valid && !manager.validate(it.text)
                if (!isInvalidValue.value) {
                    // Local state changes only for accepted edits. A rejected edit leaves both the
                    // local state and the caller's value as they were, so the field keeps its
                    // earlier text.
                    textFieldValueState = textFieldValueHandler.onValueChange(it)
                    // The caller receives the plain-amount form of the handler's text, not the raw
                    // keyboard input.
                    onValueChange(textFieldValueState.text.toPlainAmount())
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .background(ThemeColor.Attr.InputBackground.color(), RoundedCornerShape(6.dp))
                .testTag(crypto.decrypt(33267)),
            textStyle = LocalTextStyle.current.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            isError = isError,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(6.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = ThemeColor.Attr.InputText.color(),
                disabledTextColor = ThemeColor.Attr.InputTextDisabled.color(),
                backgroundColor = ThemeColor.Attr.InputBackground.color(),
                focusedBorderColor = borderColor,
                unfocusedBorderColor = borderColor,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = ThemeColor.Attr.GlobalColorRed.color(),
                errorCursorColor = ThemeColor.Attr.GlobalColorRed.color(),
                leadingIconColor = enableColor.color(),
                trailingIconColor = enableColor.color(),
                disabledLeadingIconColor = enableColor.color(),
                disabledTrailingIconColor = enableColor.color(),
            ),
            leadingIcon = {
                IconButton(
                    onClick = {
                        var finalValue = currentAmount.subtract(stepSize)
                        // Keep the stepped value inside the allowed range
                        if (minimum != null && finalValue < minimum) {
                            // Example: amount 500, step 1000, minimum 0 gives -500, which is
                            // clamped to 0. The minimum is checked first, so the maximum branch
                            // applies here only when the amount was already more than one step
                            // above the maximum.
                            finalValue = minimum
                        } else if (maximum != null && finalValue > maximum) {
                            finalValue = maximum
                        }

                        onValueChange(finalValue.toPlainString())
                        focusManager.clearFocus()
                    },
                    modifier = Modifier.testTag(crypto.decrypt(36203)),
                    enabled = decrementEnabled
                ) {
                    // The tint comes from the same flag that enables the button, so a button at
                    // its bound is drawn in the lighter color.
                    ProtonIcon(
                        ProtonIcons.MinusCircle,
                        color = if (decrementEnabled) enableColor else disableColor,
                        size = Dimens.iconSize,
                        contentDescription = crypto.decrypt(37755)
                    )
                }
            },
            trailingIcon = {
                IconButton(
                    onClick = {
                        var finalValue = currentAmount.add(stepSize)
                        // Keep the stepped value inside the allowed range
                        if (minimum != null && finalValue < minimum) {
                            // Example: amount 4500, step 1000, maximum 5000 gives 5500, which is
                            // clamped to 5000. The string then goes to the caller, and clearing
                            // focus resets any invalid flag through the focus listener.
                            finalValue = minimum
                        } else if (maximum != null && finalValue > maximum) {
                            finalValue = maximum
                        }

                        onValueChange(finalValue.toPlainString())
                        focusManager.clearFocus()
                    },
                    modifier = Modifier.testTag(crypto.decrypt(36233)),
                    enabled = incrementEnabled
                ) {
                    // Same tint rule as the minus icon, driven by incrementEnabled.
                    ProtonIcon(
                        ProtonIcons.PlusCircle,
                        color = if (incrementEnabled) enableColor else disableColor,
                        size = Dimens.iconSize,
                        contentDescription = crypto.decrypt(14087)
                    )
                }
            }
        )
    }
}

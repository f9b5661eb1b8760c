/*
 * A numeric amount field with a dashed underline, built on BottomDashLineTextField. The caller
 * owns the text as a String, while local state keeps only selection and composition, which are
 * merged with the caller's text on every composition. Validation stays off until the custom text
 * toolbar appears. After that, rejected edits raise an error flag and change nothing. Accepted
 * edits pass through TextFieldValueHandler and reach the caller as plain amounts.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.graphics.Color
import app.format.toPlainAmount
import app.theme.ThemeColor
import app.validation.AmountInputValidator
import com.sc.ui_components.edittext.TransferTextToolbar
import crypto.StringLookup

@Composable
fun InsightsDashLineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    color: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    underlineColor: Color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
    errorColor: Color = ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor(),
    keyboardActions: KeyboardActions,
    enabled: Boolean = true,
    placeholder: String = StringLookup.get(19658),
    errorTipsContent: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    ),
) {
    // The handler is remembered across recompositions, and its textFieldValue is refreshed below
    // on every composition so that it always starts from the displayed value.
    val textFieldValueHandler by remember { mutableStateOf(TextFieldValueHandler()) }
    var textFieldValueState by remember { mutableStateOf(TextFieldValue()) }
    // Text always comes from the caller's value, and selection and composition come from local
    // state, so the parent keeps control of the content.
    val showFieldValueState = textFieldValueState.copy(text = value)
    textFieldValueHandler.textFieldValue = showFieldValueState

    // Shared as a MutableState with BottomDashLineTextField, and set to true only when a validated
    // edit is rejected.
    val isInvalidValue = remember { mutableStateOf(false) }

    // Remembered so that its valid flag survives recomposition, while its clipboard manager is
    // reassigned on each composition.
    val manager = remember { AmountInputValidator() }
    manager.textField = LocalClipboardManager.current

    // Showing this toolbar sets manager.valid, which turns on validation for every later edit.
    CompositionLocalProvider(
        LocalTextToolbar provides TransferTextToolbar(
            view = LocalView.current,
            onPasteRequested = { manager.valid = true })
    ) {
        BottomDashLineTextField(
            modifier = modifier,
            value = showFieldValueState,
            isInvalidValue = isInvalidValue,
            onValueChange = {
                // Once the toolbar has been used, text that fails validation is rejected
                val valid = manager.valid
                val isValid = !valid || manager.validate(it.text)
                if (valid && !isValid) {
                    // Neither local state nor the caller's value changes, so the previous text
                    // stays on screen.
                    isInvalidValue.value = true
                } else {
                    isInvalidValue.value = false
                    textFieldValueState = textFieldValueHandler.onValueChange(it)
                    // The caller receives the text converted by toPlainAmount, not the text shown
                    // in the field.
                    onValueChange(textFieldValueState.text.toPlainAmount())
                }
            },
            enabled = enabled,
            placeholder = placeholder,
            color = color,
            underlineColor = underlineColor,
            errorColor = errorColor,
            keyboardActions = keyboardActions,
            errorTipsContent = errorTipsContent,
            keyboardOptions = keyboardOptions
        )
    }
}

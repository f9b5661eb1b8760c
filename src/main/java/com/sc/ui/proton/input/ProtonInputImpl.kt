/*
 * Renders a full-width, single-line themed text input in one of three layouts chosen by style. The
 * label and placeholder slots are resolved first, with composables supplied by the caller taking
 * priority over plain-text fallbacks. The chosen layout then receives those slots, the shared
 * cursor brush and a listTitle text style tinted with color. Every branch passes the same value,
 * onValueChange, keyboard settings and visual transformation from type, so the layouts differ only
 * in which extras they get.
 */
package com.sc.ui.proton.input

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme.ThemeColor
import typography.ThemeTypography

@Composable
@SuppressLint("ComposableLambdaParameterNaming, ComposableLambdaParameterPosition")
internal fun ProtonInputImpl(
    style: ProtonInputStyle,
    value: String,
    decoratedLabel: (@Composable () -> Unit)? = null,
    onValueChange: (value: String) -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    enabled: Boolean,
    label: String,
    placeholder: String?,
    decoratedPlaceholder: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)?,
    color: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
    type: ProtonInputType,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    outlineColor: Color = Color.Unspecified,
    decoratedPrefix: (@Composable () -> Unit)? = null,
) {
    // A decoratedLabel replaces the text label entirely; otherwise the label string is drawn in
    // listTitle, so every layout always receives a label slot.
    val updatedLabel = decoratedLabel ?: @Composable {
        Text(
            text = label,
            style = ThemeTypography.listTitle,
        )
    }
    // A decoratedPlaceholder is always used when given, whatever value holds; the grey fallback
    // shows only while value is empty, e.g. placeholder "Name" with value "" shows it, but typing
    // "a" recomposes this to null and the slot disappears.
    val updatedPlaceHolder: (@Composable () -> Unit)? = decoratedPlaceholder ?: if (placeholder != null && value.isEmpty()) {
        @Composable {
            Text(
                text = placeholder,
                style = ThemeTypography.listTitle,
                color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor()
            )
        }
    } else null

    val modifier = modifier
        .fillMaxWidth()
    // Derived from the same theme color as the text style, so the cursor matches the typed
    // characters.
    val cursorBrush = SolidColor(color.composeColor())

    // Each layout gets a different subset of extras: only Mobile receives decoratedPrefix, only
    // Underlined receives interactionSource, and Underlined gets neither the cursor brush nor
    // outlineColor.
    when (style) {
        // The cursor brush goes into the colors parameter and outlineColor into color.
        ProtonInputStyle.Mobile -> ProtonMobileNumberInputLayout(
            value = value,
            onValueChange = onValueChange,
            decoratedPrefix = decoratedPrefix,
            enabled = enabled,
            decoratedPlaceholder = updatedPlaceHolder,
            decoratedLabel = updatedLabel,
            modifier = modifier,
            cursorBrush = cursorBrush,
            outlineColor = outlineColor,
            trailing = trailing,
            singleLine = true,
            maxLines = 1,
            visualTransformation = type.visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = ThemeTypography.listTitle.copy(color = color.composeColor())
        )

        ProtonInputStyle.Underlined -> ProtonInputUnderlinedLayout(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            decoratedPlaceholder = updatedPlaceHolder,
            decoratedLabel = updatedLabel,
            modifier = modifier,
            trailing = trailing,
            singleLine = true,
            maxLines = 1,
            visualTransformation = type.visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            textStyle = ThemeTypography.listTitle.copy(color = color.composeColor())
        )

        // Receives the same arguments as the Mobile branch except the prefix.
        ProtonInputStyle.Default -> ProtonInputLayout(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            decoratedPlaceholder = updatedPlaceHolder,
            decoratedLabel = updatedLabel,
            modifier = modifier,
            trailing = trailing,
            singleLine = true,
            maxLines = 1,
            visualTransformation = type.visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = cursorBrush,
            outlineColor = outlineColor,
            textStyle = ThemeTypography.listTitle.copy(color = color.composeColor())
        )

    }
}

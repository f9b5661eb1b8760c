/*
 * Wraps the underlined Proton input so that edits, focus gains and focus losses are reported to
 * the shared TmxSessionHolder, keyed by the field's label. Sensitivity comes from the label, the
 * password type and the keyboard options, and it is passed when the field registers on each
 * ON_RESUME. A remembered oldVal holds the last value reported, so change reports carry both the
 * old and new text. Focus reports carry that same value.
 */
package com.sc.feature_authentication.ui.login.inputUnderline

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.tortazo.threatmetrix.android.compose.TMXTextField
import com.tortazo.threatmetrix.android.compose.rememberLifecycleEvent
import com.sc.ui.proton.input.ProtonInputType
import com.sc.ui.proton.input.ProtonInputUnderlined
import app.theme.ThemeColor
import app.tmx2.TmxSessionHolder

/**
 * Every session call uses label as the field's key, so two fields with the same label report under
 * one key.
 */
@SuppressLint("ComposableLambdaParameterNaming, ComposableLambdaParameterPosition")
@Composable
fun TMXProtonInputUnderlined(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    label: String,
    placeholder: (String)? = null,
    trailing: (@Composable () -> Unit)? = null,
    color: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
    type: ProtonInputType = ProtonInputType.TEXT,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    indicatorColors: List<Color> = listOf(ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor()),
    indicatorWidth: Float = 1f,
    textFieldPadding: Float = 0f,
) {

    // Check if field should be marked sensitive
    val isMarkedSensitive = TMXTextField.determineSensitivity(label, type == ProtonInputType.PASSWORD, keyboardOptions)

    // Lifecycle event of the hosting lifecycle owner
    val lifeCycleEventListener = rememberLifecycleEvent()

    // Register the field with the TMX session each time the screen resumes
    LaunchedEffect(lifeCycleEventListener) {
        // The effect restarts whenever the lifecycle event changes, and only ON_RESUME registers,
        // so each return to the screen registers the field again.
        if (lifeCycleEventListener == Lifecycle.Event.ON_RESUME) {
            // isMarkedSensitive is recomputed on every recomposition but is read here only when
            // the effect runs.
            TmxSessionHolder.registerField(label, isMarkedSensitive)
        }
    }

    // Maintain a mutable state so that the previous value of the field can be provided to the TMX session
    val oldVal = remember { mutableStateOf(value) }

// All visual and input parameters pass through unchanged; only value changes and focus changes are
// intercepted.
ProtonInputUnderlined(
     value = value,
     onValueChange = {
         // Call user provided callback
         onValueChange(it)
         // Report the change to the TMX session
         TmxSessionHolder.onTextChanged(
             label,
             oldVal.value,
             it
         )
         oldVal.value = it // save last field value
     },
     modifier = modifier.onFocusChanged { focusState ->
         // Report focus gain and loss to the TMX session
         if (focusState.isFocused) {
             // oldVal is seeded from value only on first composition, so this reports the last
             // text seen through onValueChange.
             TmxSessionHolder.onFocus(label, oldVal.value)
         } else {
             // Loss of focus reports the same tracked value as focus gain.
             TmxSessionHolder.onBlur(label, oldVal.value)
         }
     },
     interactionSource = interactionSource,
     enabled = enabled,
     label = label,
     placeholder = placeholder,
     trailing = trailing,
     color = color,
     type = type,
     keyboardOptions = keyboardOptions,
     keyboardActions = keyboardActions,
     indicatorColors = indicatorColors,
     indicatorWidth = indicatorWidth,
     textFieldPadding = textFieldPadding.dp
)

}

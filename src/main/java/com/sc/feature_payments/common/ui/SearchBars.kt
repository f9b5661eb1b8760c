/*
 * Builds Compose search bars: a row pairing BasicSearchBar with a cancel label, and a wrapper that
 * animates that row in and out. The caller owns the text and the searching flag. Both flow down as
 * value and isSearching, and user input comes back up through the callbacks. Keyboard Done and
 * Cancel both clear focus, but only Cancel also notifies the caller.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.sc.core_utils.NoCoverageGenerated

import app.core.locals.CoreConfigLocals

import app.localization.CommonStrings as Strings

import strings.StringLookup

import app.theme.ThemeColor.ThemeAttrColor

import app.theme3.Typography

import java.util.Locale

/**
 * Grows and fades the whole row in when isVisible turns true, and shrinks and fades it out when
 * false. The modifier is passed to the inner row rather than to the animated container. The
 * default hints are resolved through the current string resolver while composing.
 */
@NoCoverageGenerated
@Composable
fun AnimatedSearchBar(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    value: String,
    isSearching: Boolean,
    hints: List<String> = CoreConfigLocals.LocalStringResolver.current.resolve(StringLookup.get(7236), null).let(::listOf),
    onValueChange: (String) -> Unit,
    onClearButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
    onFocusChanged: (FocusState) -> Unit = { },
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        Column {
            SearchBarWithCancelButton(
                modifier = modifier,
                value = value,
                isSearching = isSearching,
                hints = hints,
                onValueChange = onValueChange,
                onClearButtonClicked = onClearButtonClicked,
                onCancelButtonClicked = onCancelButtonClicked,
                onFocusChanged = onFocusChanged
            )
        }
    }
}
@NoCoverageGenerated
@Composable
fun SearchBarWithCancelButton(
    modifier: Modifier = Modifier,
    value: String,
    isSearching: Boolean,
    hints: List<String> = CoreConfigLocals.LocalStringResolver.current.resolve(StringLookup.get(7241), null).let(::listOf),
    onValueChange: (String) -> Unit,
    onClearButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit,
    onFocusChanged: (FocusState) -> Unit = { },
) {
    // Read once so that the Done action and the cancel click clear focus through the same manager;
    // passing false means focus is not forced off.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all width the cancel label does not use. isSearching both
        // colours the field as focused and shows the cancel label.
        BasicSearchBar(
            modifier = Modifier.weight(1f),
            hints = hints,
            isFocus = isSearching,
            value = value,
            onValueChange = onValueChange,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
            onClearButtonClicked = onClearButtonClicked,
            onFocusChanged = onFocusChanged
        )
        // Uses the default enter and exit animations and is shown only while isSearching is true.
        AnimatedVisibility(
            modifier = Modifier,
            visible = isSearching,
        ) {
            // Focus is cleared before onCancelButtonClicked runs, so the keyboard is already
            // dismissed when the caller resets its search state.
            CancelSearchButton(
                onCancelClick = {
                    focusManager.clearFocus(false)
                    onCancelButtonClicked()
                }
            )
        }
    }
}
@Composable
fun CancelSearchButton(
    onCancelClick: () -> Unit,
) {
    // Locale.ROOT keeps the uppercasing the same on every device locale. Because padding comes
    // before clickable, the tappable area excludes the 10dp and 15dp margins.
    Text(
        text = Strings.CommonButtons.cancelButton().uppercase(Locale.ROOT),
        modifier = Modifier
            .padding(start = 10.dp, end = 15.dp)
            .clickable { onCancelClick() },
        color = ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        style = Typography.bodyMedium
    )
}

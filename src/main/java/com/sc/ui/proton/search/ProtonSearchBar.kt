/*
 * Builds a single-line search field on BasicTextField with a trailing icon that doubles as a clear
 * button. ProtonSearchBar runs each edit through inputFilter, forwards the result to the caller
 * and keeps a local isSearching flag that picks the icon and whether it can be tapped.
 * SearchTextField only lays out the border, background, placeholder, text and icon. The caller
 * holds the text and must pass each reported string back as value.
 */
package com.sc.ui.proton.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes
import eqwhbtf.an_2
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyRes
import app.theme.ThemeColor.ResourceColor.WhiteLightRes as ThemeSearchFieldRes
import app.theme3.Typography

@Composable
fun ProtonSearchBar(
    modifier: Modifier,
    value: String,
    placeholder: String = an_2.a(12345),
    inputFilter: (String) -> String = { it },
    backgroundColor: Color = ThemeSearchFieldRes.composeColor(),
    borderColor: Color = ThemeSearchFieldRes.composeColor(),
    onValueChange: (String) -> Unit,
    inputEnabled: Boolean = true,
) {
    // Read once here so that both the Done key and the icon click can drop focus from the field.
    val focusManager = LocalFocusManager.current
    // Changed only by edits made through this field and by the icon click, never read from value,
    // so text passed in as value does not change the icon until the next edit.
    var isSearching by remember { mutableStateOf(false) }
    val onSearchFocus: KeyboardActionScope.() -> Unit = {
        focusManager.clearFocus()
    }

    val textFieldKeyboardActions = KeyboardActions(onDone = onSearchFocus)
    // The flag comes from the filtered text. Typing "  " gives false and keeps the magnifying
    // glass, while "ab" gives true and shows the X. RoundedCornerShape(6) rounds each corner by 6
    // percent of the shorter side, about 3dp on a field 50dp tall. The clear click sends
    // an_2.a(17655) straight to onValueChange without inputFilter, then resets the flag and drops
    // focus.
    SearchTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag(an_2.a(12346))
            .semantics(mergeDescendants = false) {
                this.contentDescription = an_2.a(23390)
            },
        value = value,
        onValueChange = { input ->
            val newInput = inputFilter(input)
            onValueChange(newInput)
            isSearching = newInput.isNotBlank()
        },
        textStyle = Typography.bodyLargeBold,
        shape = RoundedCornerShape(6),
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        keyboardActions = textFieldKeyboardActions,
        singleLine = true,
        placeholder = {
            Text(
                text = placeholder,
                color = GlobalColorGreyLightAttr.composeColor(),
                style = Typography.bodyLargeBold
            )
        },
        trailingIcon = {
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        enabled = isSearching,
                        role = Role.Button,
                        onClick = {
                            onValueChange(an_2.a(17655))
                            isSearching = false
                            focusManager.clearFocus()
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // While isSearching is false the clickable around the icon is disabled, so only
                // the X reacts to taps.
                val drawable = if (isSearching) {
                    ProtonIcons.X
                } else {
                    ProtonIcons.MagnifyingGlass
                }
                ProtonIcon(
                    icon = drawable,
                    size = IconSizes.standard,
                    color = ThemeLightGreyRes,
                )
            }
        },
        enabled = inputEnabled,
    )
}

/**
 * Holds no state and passes edits through unchanged, so the caller's value alone decides what is
 * shown.
 */
@Composable
fun SearchTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = TextStyle.Default,
    shape: Shape = MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize),
    backgroundColor: Color = Color.Blue,
    borderColor: Color = Color.Blue,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) {
    // The border comes before the background in the chain, so it is drawn over the fill, using the
    // same shape.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .background(backgroundColor, shape),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp)
            ) {
                // The weight gives this box all the width the trailing icon leaves, so the text
                // area shrinks instead of pushing the icon out.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .align(Alignment.CenterVertically)
                ) {
                    // The placeholder is drawn beneath the text field only while it is empty.
                    if (value.isEmpty() && placeholder != null) {
                        placeholder()
                    }
                    // Drawn after the placeholder, so the typed text and cursor sit above it in
                    // the same box.
                    innerTextField()
                }
                // The Row pads only the start edge. Any gap on the right comes from the trailing
                // content, such as the 12dp end padding ProtonSearchBar gives its icon.
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    trailingIcon?.invoke()
                }
            }
        }
    )
}

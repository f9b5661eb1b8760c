/*
 * Wraps the Material Checkbox and passes every argument through unchanged, except that the default
 * colors come from the app's ThemeColor entries. The caller owns the checked state and must update
 * it from onCheckedChange.
 */
package com.sc.ui.proton.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.ThemeColor

/**
 * When onCheckedChange stays null, the Material Checkbox has no toggle handler, so taps do nothing
 * and only the caller changes checked. The default colors are resolved during composition, and
 * passing colors replaces all of them together.
 */
@Composable
fun ProtonCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
    colors: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        uncheckedColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
        checkmarkColor = ThemeColor.ThemeAttrColor.GlobalColorContrastLightestAttr.composeColor(),
        disabledColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        disabledIndeterminateColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    )
) {
    Checkbox(
        modifier = modifier,
        checked = checked,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors,
        onCheckedChange = onCheckedChange
    )
}

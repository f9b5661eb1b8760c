/*
 * Wraps the Material Button, TextButton and OutlinedButton composables with the app's theme
 * colours, a shared pill shape and shared padding. Each wrapper takes one colour pair for the
 * enabled state and one for the disabled state and passes them to ButtonDefaults.buttonColors, so
 * Material picks between them from the enabled flag. Callers supply the row content as a RowScope
 * lambda, except ProtonSecondaryButton, which builds a fixed icon-and-label row from a string. The
 * two values at the end serve as parameter defaults, so changing them restyles every button that
 * doesn't override them.
 */
package com.sc.ui.proton.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.R
import app.theme.ThemeColor
import typography.ProtonTypography

/**
 * Filled button where textColor becomes the Material content colour, so Text and Icon inside
 * content pick it up unless they set their own. Passing null for elevation removes the shadow, and
 * a non-null border is drawn around the fill.
 */
@Composable
fun ProtonButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = defaultContentPadding,
    textColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    backgroundColor: Color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
    disabledTextColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    disabledBackgroundColor: Color = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor(),
    enabled: Boolean = true,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    buttonShape: Shape = pillShape,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = buttonShape,
        border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledTextColor
        ),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Text-style button for dialogs whose background defaults to Color.Unspecified instead of a theme
 * fill. A caller can pass its own interactionSource to observe presses; otherwise one is
 * remembered for each call site, so it persists across recompositions.
 */
@Composable
fun ProtonDialogButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = pillShape,
    textColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    backgroundColor: Color = Color.Unspecified,
    disabledTextColor: Color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
    disabledBackgroundColor: Color = Color.Unspecified,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledTextColor
        ),
        content = content
    )
}

@Composable
fun ProtonOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
    backgroundColor: Color = Color.Unspecified,
    disabledTextColor: Color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
    disabledBackgroundColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    shape: Shape = pillShape,
    contentPadding: PaddingValues = defaultContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // The 1dp outline takes its colour from the same pair as the label: when enabled it uses
    // textColor, and when disabled it uses disabledTextColor, so the border and the text always
    // change together.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = BorderStroke(1.dp, if (enabled) textColor else disabledTextColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledTextColor
        ),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Takes only a string, not content, and has no enabled or colour parameters, so it is always
 * enabled and uses Material's default outlined-button colours for everything except the label.
 */
@Composable
fun ProtonSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = defaultContentPadding,
    text: String
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        // Zero-width transparent stroke, so the outline is not visible
        border = BorderStroke(0.dp, Color.Transparent),
        contentPadding = contentPadding
    ) {
        // The arrow is decorative: contentDescription is null, so accessibility services announce
        // only the label text.
        Icon(painter = painterResource(id = R.drawable.arrow_button_vector_left), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(5.dp))
        // The label colour is set here instead of coming from the button's content colour, so it
        // stays the same regardless of the button's colour defaults.
        Text(
            text = text,
            modifier = Modifier.height(21.dp),
            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
            textAlign = TextAlign.Center,
            style = ProtonTypography.cardTitle
        )
    }
}

@Composable
fun ProtonTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // Only the shape is overridden, and colours and padding keep the TextButton defaults.
    // pillShape uses 50 percent corners, so a 40dp-tall button gets 20dp radii and fully round
    // ends.
    TextButton(
        onClick = onClick, modifier = modifier, enabled = enabled, shape = pillShape, content = content
    )
}

// # --------/ Utils

val pillShape = RoundedCornerShape(50)

/**
 * Shared by ProtonButton, ProtonOutlineButton and ProtonSecondaryButton. The dialog and text
 * buttons keep Material's own padding.
 */
val defaultContentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)

/*
 * Two stateless Compose form controls: a tappable selection row that shows a chosen value or a
 * placeholder next to a caret icon, and a single-line text input with a title, a hint while empty,
 * and an error state. Both draw the same white box with a 6dp corner radius, a 1dp border and a
 * 42dp minimum height. The caller owns every value and gets taps or edits back through callbacks.
 * For TextInputField, the caller must pass the edited text back in as value, or typing will not
 * appear.
 */
package com.sc.feature_payments.add_payee

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.StringUtils2
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_utils.extensions.testTagAndContentDescription
import app.theme.ThemeColor
import app.theme.ThemeColor.ResourceColor as ResourceColors
import app.core.locals.CoreConfigLocals
import strings.StringDecryptor
import app.theme3.Typography

/**
 * Only a null value shows the grey placeholder. A non-null empty string shows a blank black text
 * instead.
 */
@NoCoverageGenerated
@Composable
fun SelectionField(
    label: String, placeHolder: String = StringDecryptor.decrypt(2757), value: String? = null, onClick: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = label, style = Typography.inputLabel,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The clickable modifier comes before padding, so the tap area covers the whole bordered
        // row, including the horizontal padding and the caret icon.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 42.dp)
                .background(color = ResourceColors.WhiteRes.composeColor(), shape = RoundedCornerShape(6.dp))
                .border(
                    width = 1.dp,
                    color = ResourceColors.WhiteLighter50Res.composeColor(),
                    shape = RoundedCornerShape(6.dp)
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the icon does not use, so long values never
            // push the caret out of the row.
            Box(
                Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp)
            ) {
                if (value != null) {
                    Text(
                        text = value, style = Typography.bodyLargeBold.copy(
                            color = ResourceColors.BlackRes.composeColor()
                        )
                    )
                } else {
                    Text(
                        text = placeHolder, style = Typography.bodyLargeBold.copy(
                            color = ResourceColors.ThemeLightGreyLightRes.composeColor()
                        )
                    )
                }
            }

            // ThemeColor.Unspecified is passed as the tint. The test tag and content description
            // come from StringDecryptor.
            ProtonIcon(
                icon = ProtonIcons.CaretDown,
                modifier = Modifier.testTagAndContentDescription(StringDecryptor.decrypt(2758)),
                color = ThemeColor.Unspecified,
                size = 24.dp
            )

        }
    }
}

/**
 * There is no wrapping Column, so the title, spacer, field and error text are placed by whatever
 * layout the caller provides.
 */
@Composable
@NoCoverageGenerated
fun TextInputField(
    title: String,
    value: String,
    hint: String,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    // The result of StringUtils2.hasContent drives both the red border and whether the error text
    // is visible, so those two always change together.
    val hasError = StringUtils2.hasContent(errorMessage)
    Text(
        text = title, style = Typography.inputLabel
    )

    Spacer(modifier = Modifier.height(10.dp))

    // The clip comes before the border and background, so the white fill is cut to the rounded
    // shape. The padding comes last, which insets the text 10dp from the border.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 42.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(
                width = 1.dp, color = if (hasError) {
                    ResourceColors.ThemeLightRedRes.composeColor()
                } else {
                    ResourceColors.WhiteLighter50Res.composeColor()
                }, shape = RoundedCornerShape(6.dp),
            )
            .background(color = ResourceColors.WhiteRes.composeColor())
            .padding(horizontal = 10.dp),
        singleLine = true,
        textStyle = TextStyle(
            color = ResourceColors.BlackRes.composeColor(),
            fontSize = FontSize.M.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ProtonFontFamily
        ),
        keyboardOptions = keyboardOptions,
        decorationBox = { innerTextField ->
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                // The hint and innerTextField share one Box, so the hint sits under the cursor at
                // the start of the field and disappears once a character is typed.
                Box(Modifier) {
                    // Hint is shown only while the field is empty
                    if (value.isEmpty() && hint.isNotEmpty()){
                        Text(
                            text = hint,
                            color = ResourceColors.ThemeLightGreyLightRes.composeColor(),
                            style = Typography.bodyLargeBold
                        )
                    }
                    // BasicTextField expects innerTextField to be called exactly once inside
                    // decorationBox. Without this call, the editable text would not be drawn.
                    innerTextField()
                }
            }
        }
    )

    // Only the enter transition is set, so hiding uses the AnimatedVisibility default exit.
    AnimatedVisibility(visible = hasError, enter = fadeIn()) {
        val resolver = CoreConfigLocals.LocalCoreConfig.current

        // During the exit animation, errorMessage may already be null. In that case the fallback
        // string from StringDecryptor is passed to resolve while the text fades out.
        Text(
            text = resolver.resolve(errorMessage ?: StringDecryptor.decrypt(33153), null),
            modifier = Modifier.padding(top = 10.dp),
            color = ResourceColors.ThemeLightRedRes.composeColor(),
            style = Typography.bodySmall
        )
    }

}

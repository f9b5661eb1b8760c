/*
 * Draws a six-digit passcode entry with a title, an optional subtitle and a row of digit boxes.
 * Typing goes into a hidden BasicTextField stacked over the boxes. Each keystroke updates the
 * remembered content string, which the boxes read to show digits and pick their highlight. The
 * caller's submitPasscode callback runs when six digits are present or the text is cleared.
 */
package com.sc.ui_components.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import app.theme3.AppTypography
import androidx.compose.ui.text.font.FontWeight
import com.sc.core_utils.StringUtils2
import crypto.StringLookup
import kotlinx.coroutines.delay

@Composable
fun PasscodeField(
    title: String,
    subTitle: String? = null,
    focusRequest: FocusRequester? = null,
    showKeyboard: Boolean = true,
    submitPasscode: (pin: String) -> Unit,
    hasError: Boolean = false
) {
    // Keyed on focusRequest, so it reruns only when a different requester is passed. It waits 200
    // ms before requesting focus, and showKeyboard is read after that delay.
    LaunchedEffect(key1 = focusRequest) {
        delay(200)
        if (showKeyboard) {
            focusRequest?.requestFocus()
        }
    }
    // Holds the typed text across recompositions; it is capped at six characters by onValueChange
    // below.
    var content by remember { mutableStateOf(StringLookup.lookup(46224)) }
    // Set from the Column's focus changes; it only matters for the first box while content is
    // empty.
    var isFocus by remember { mutableStateOf(false) }

    Text(
        title,
        color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
        style = AppTypography.cardTitle
    )

    // orEmpty below is needed only to satisfy the non-null parameter, since the text is shown only
    // when hasContent passes.
    if (StringUtils2.hasContent(subTitle)) {
        Text(
            subTitle.orEmpty(),
            color = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor(),
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.W400, lineHeight = 19.sp)
        )
    }

    Column(
        modifier = Modifier
            .padding(vertical = 18.dp)
            .onFocusChanged { focusState ->
                isFocus = focusState.isFocused
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            // This must match the limit of 6 in onValueChange, or boxes and accepted input would
            // disagree.
            val totalPasscode = 6
            val w = 45f
            val h = 40f
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (i in 0 until totalPasscode) {

                    if (i != 0) {
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    // Indexing past the typed length throws, so boxes after the last digit get the
                    // lookup value instead; pin.toString() is used because the two branches differ
                    // in type.
                    val pin = try {
                        content[i]
                    } catch (e: Exception) {
                        StringLookup.lookup(46224)
                    }

                    // Marks the box where the next digit will go, e.g. content "123" marks box 3.
                    // With six digits no box is marked.
                    val current =
                        if (i == 0 && content.isEmpty()) isFocus else i == content.length

                    // Order matters: an unmarked empty box is grey, an unmarked filled box is red
                    // on error, and everything else, including the marked box, is green.
                    val borderColor = when {
                        current.not() && StringUtils2.hasContent(pin.toString()).not() -> ThemeColor.ResourceColor.InputBorderGreyRes.composeColor()
                        current.not() && hasError -> ThemeColor.ResourceColor.Red50Res.composeColor()
                        else -> ThemeColor.ResourceColor.BrandGreenRes.composeColor()
                    }

                    DigitalCodeInputItem(
                        text = pin.toString(),
                        isEncrypt = false,
                        focused = current,
                        width = w.dp,
                        height = h.dp,
                        borderColor = borderColor,
                    )
                }
            }

            // Sits over the row inside the Box and takes the keyboard input.
            BasicTextField(
                value = content,
                onValueChange = {
                    val pin = if (it.length > 6) it.substring(0, 6) else it
                    content = pin
                    if (content.length == 6 || content.isEmpty()) {
                        // Also fires when the text is cleared, so the caller sees resets. A paste
                        // of "12345678" is cut to "123456" and submitted at once.
                        submitPasscode(content)
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                // the field itself draws nothing; the digits are shown by the row above
                modifier = if (focusRequest != null) {
                    // The requester is attached only when one was given, so the LaunchedEffect
                    // focus request has a target.
                    Modifier
                        .drawWithContent {
                        }
                        .align(Alignment.Center)
                        .focusRequester(focusRequest)
                } else {
                    Modifier
                        .drawWithContent {
                        }
                        .align(Alignment.Center)
                }
            )
        }
    }

}

/*
 * Renders a rounded single-line search field whose empty text area shows hints that cycle with a
 * slide animation. BasicSearchBar remembers a MutableState holding the hint on display and passes
 * it to ScrollingText. ScrollingText starts ScrollingTextAnimationTimer and animates every change
 * of that state. The timer writes the next hint into the same state after two seconds, and since
 * its effect is keyed on that value, each write restarts it. This loop runs only while
 * ScrollingText stays in composition. The typed text, focus colour and clearing all come from the
 * caller through value, isFocus and the callbacks.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope as AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor as ColorRes
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily as protonFontFamily
import com.sc.ui_utils.extensions.qaTag as withTestTag
import app.icons2.IconSizes
import eqwhbtf.an_2
import kotlinx.coroutines.delay

/**
 * A basic search bar component.
 * @param value `String` the text value.
 * @param hints `List<String>` list of hints to scroll through.
 * @param isShowCloseIcon `Boolean` whether the close icon to be shown or not.
 * @param modifier `Modifier` modifier.
 * @param isFocus `Boolean` whether the element is focused or not.
 * @param keyboardActions `KeyboardActions` specifies the behaviour when the keyboard IME action is performed.
 * @param onValueChange `(String) -> Unit` the callback function that is triggered when the input service updates the value.
 * An updated value comes as a parameter of the callback.
 * @param onClearButtonClicked `() -> Unit` the callback function that is triggered when close button is clicked.
 * @param onFocusChanged `(FocusState) -> Unit` the callback function that is triggered when the focus changes.
 */
@Composable
@NoCoverageGenerated
fun BasicSearchBar(
    value: String,
    hints: List<String> = emptyList(),
    isShowCloseIcon: Boolean = false,
    modifier: Modifier,
    isFocus: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    onClearButtonClicked: () -> Unit = {},
    onFocusChanged: (FocusState) -> Unit
) {
    // Starts at the first hint, or an empty string when hints is empty. Because remember has no
    // key, the hint on display survives recompositions such as typing, but a new hints list is not
    // picked up until this composable leaves composition.
    val currentText = remember { mutableStateOf(hints.firstOrNull().orEmpty()) }
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .height(30.dp)
            .withTestTag(an_2.a(32942))
            .background(
                color = ColorRes.WhiteLightRes.composeColor(),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 1.dp,
                color = if (isFocus) {
                    // isFocus comes from the caller, not from this field's own focus state, so the
                    // border only turns blue if the caller updates isFocus from onFocusChanged.
                    ColorRes.ThemeLightBlueRes.composeColor()
                } else {
                    // Unfocused, the border has the same colour as the background, so it is not
                    // visible.
                    ColorRes.WhiteLightRes.composeColor()
                },
                shape = RoundedCornerShape(20.dp)
            )
            .onFocusChanged(onFocusChanged),
        textStyle = TextStyle(
            color = ColorRes.BlackRes.composeColor(),
            fontSize = FontSize.M.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = protonFontFamily
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The magnifying glass is a fixed leading icon with no click handling.
                ProtonIcon(
                    ProtonIcons.MagnifyingGlass,
                    Modifier.padding(start = 10.dp),
                    ColorRes.BlackRes,
                    IconSizes.defaultSize
                )
                // weight(1f) gives the text area all the width left after the leading icon and the
                // optional close button.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Hints scroll in place of the placeholder while nothing is typed
                    if (value.isEmpty() && hints.isNotEmpty()) {
                        // Drawn before innerTextField in the Box, so the field sits on top of it.
                        // Once value is non-empty this leaves composition, and the effect in its
                        // timer is cancelled.
                        ScrollingText(hints, currentText)
                    }
                    // The decorationBox has to call innerTextField, otherwise no editable text is
                    // drawn.
                    innerTextField()
                }
                // The close button appears when the caller forces it or when there is any typed
                // text. Clicking it only calls onClearButtonClicked, so clearing value is up to
                // the caller.
                if (isShowCloseIcon || value.length > 0) {
                    IconButton(
                        onClick = onClearButtonClicked,
                        modifier = Modifier.testTag(an_2.a(33894))
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ScrollingText(hints: List<String>, currentText: MutableState<String>) {
    // This is called on every recomposition, but the LaunchedEffect inside restarts only when the
    // shown hint changes.
    ScrollingTextAnimationTimer(hints, currentText)
    Column {
        // When currentText.value changes, AnimatedContent runs the transition from the old string
        // to the new one.
        AnimatedContent(
            targetState = currentText.value,
            transitionSpec = { scrollingTextTransform() }
        ) { text ->
            Text(
                text = text,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = ColorRes.BlackRes.composeColor().copy(alpha = 0.4f),
                    fontSize = FontSize.M.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = protonFontFamily
                )
            )
        }
    }
}

// New text slides in from below while the old one slides out upwards
@OptIn(ExperimentalAnimationApi::class)
private fun AnimatedContentScope<String>.scrollingTextTransform() =
    (slideInVertically(initialOffsetY = { it }) + fadeIn() with
        slideOutVertically(targetOffsetY = { -it }) + fadeOut())
        .using(SizeTransform(clip = true))

/**
 * Advances currentText to the next hint two seconds after each change and wraps around at the end
 * of the list. It relies on hints being non-empty, which BasicSearchBar ensures before calling
 * ScrollingText.
 */
@Composable
@NoCoverageGenerated
fun ScrollingTextAnimationTimer(hints: List<String>, currentText: MutableState<String>) {
    // Restarts whenever the shown hint changes, so the hints keep cycling
    LaunchedEffect(currentText.value) {
        // indexOf finds the first match. A value not in the list gives -1, so the next hint is
        // hints[0]. With duplicates such as ["a","b","a"], the second "a" resolves to index 0, so
        // the cycle becomes a, b, a, b.
        val currentIndex = hints.indexOf(currentText.value)
        // delay can be cancelled, so a key change or leaving composition stops the effect before
        // the write.
        delay(2000)
        currentText.value = if (currentIndex < hints.size - 1) {
            hints[currentIndex + 1]
        } else {
            // With ["a","b","c"] and "c" shown, index 2 is not less than 2, so "a" follows. With a
            // single hint, this writes the same value, the key stays the same and the effect does
            // not restart, so the hint stays still.
            hints[0]
        }
    }
}

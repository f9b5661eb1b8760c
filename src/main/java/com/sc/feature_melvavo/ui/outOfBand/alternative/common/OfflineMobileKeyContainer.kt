/*
 * Shows a screen for typing an offline PIN on a custom number pad that slides up from the bottom.
 * OfflineMobileKeyContainer keeps only UI state (whether the pad is open, its measured height,
 * whether the cancel dialog is shown) and passes it down to the header, Body and ContinueButton.
 * Digits leave through onOfflinePinChange and onOfflinePinDeleted, and the caller must send the
 * updated pinValue back. Once pinValue reaches digitsLength the pad closes and Continue turns on.
 * System back and the close icon both open the cancel dialog, and only confirming it calls
 * backToPreviousPage.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.util.drawLineBottom
import com.sc.ui_components.dialog.CancelDialog
import com.sc.ui_components.numberpad.NumberPad
import kotlinx.coroutines.delay
import model.StepItem
import app.theme.ThemeColor
import app.theme3.Typography
import colors.ProtonColors
import dimens.pxToDp
import ui.text.CommonText

@Composable
internal fun OfflineMobileKeyContainer(
    pinValue: String,
    title: String,
    subTitle: String,
    steps: List<StepItem>? = emptyList(),
    isContainStepBottomLine: Boolean? = false,
    inputStep: StepItem,
    digitsLength: Int,
    backToPreviousPage: () -> Unit,
    onOfflinePinChange: (String) -> Unit,
    onOfflinePinDeleted: () -> Unit,
    onContinueButtonClick: () -> Unit
) {
    // Height of the number pad in pixels, taken from onSizeChanged; it stays 0 until the pad has
    // been laid out once.
    var numberPanHeight by remember { mutableStateOf(0) }
    // Opened by tapping the PIN input card, and closed by tapping anywhere else in the container
    // or by a full PIN.
    var isDisplayNumberPan by remember { mutableStateOf(false) }
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Catches every system back press, so back never leaves the screen directly; it only opens the
    // cancel dialog.
    BackHandler { showConfirmDialog = true }

    // Keyed on pinValue so it runs after each digit change; with digitsLength 6, the sixth digit
    // closes the pad. Deleting a digit does not reopen it.
    LaunchedEffect(pinValue) {
        if (digitsLength == pinValue.length) {
            isDisplayNumberPan = false
        }
    }

    // The column and the pad overlay share one Box, so the pad is drawn on top of the lower part
    // of the content, including the Continue button.
    Box(
        modifier = Modifier
            .semantics { }
            .fillMaxSize()
            .background(ProtonColors.Background.Screen.color())
            .noRippleClickable {
                // Reached only by taps that no child consumes; the number pad's empty clickable
                // keeps its own taps from getting here.
                isDisplayNumberPan = false
            }
            .systemBarsPadding()
    ) {
        Column {
            OfflinePinHeader(
                title = title,
                isDisplayNumberPan = isDisplayNumberPan,
                onCloseClick = { showConfirmDialog = true }
            )

            // weight(1f) gives Body the height left between the header and the button, so long
            // content scrolls instead of pushing Continue off screen.
            Body(
                modifier = Modifier.weight(1f),
                pinValue = pinValue,
                subTitle = subTitle,
                steps = steps.orEmpty(),
                isContainStepBottomLine = isContainStepBottomLine,
                inputStep = inputStep,
                digitsLength = digitsLength,
                isAddPaddingBottom = isDisplayNumberPan,
                paddingBottomHeight = numberPanHeight,
                clickPinInput = @NoCoverageGenerated { isDisplayNumberPan = true }
            )

            // Enabled only when the length equals digitsLength exactly.
            ContinueButton(
                onClick = @NoCoverageGenerated { onContinueButtonClick() },
                enabled = pinValue.length == digitsLength
            )
        }

        // The slide offsets use the pad's own full height, so it enters from just below the bottom
        // edge and leaves the same way.
        AnimatedVisibility(
            visible = isDisplayNumberPan,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            NumberPad(
                Modifier
                    // Consumes taps so they don't reach the container, which hides the number pad
                    .clickable { }
                    .semantics { }
                    .onSizeChanged { numberPanHeight = it.height },
                onOfflinePinChange,
                onOfflinePinDeleted
            )
        }
    }

    // The dialog sits outside the Box, so it is not covered by the pad. Both buttons clear the
    // flag, and confirm then navigates back.
    if (showConfirmDialog) {
        CancelDialog(
            modifier = Modifier.semantics { },
            continueAction = @NoCoverageGenerated {
                showConfirmDialog = false
                backToPreviousPage()
            },
            dismissAction = @NoCoverageGenerated {
                showConfirmDialog = false
            }
        )
    }
}

@Composable
private fun Body(
    modifier: Modifier = Modifier,
    pinValue: String,
    subTitle: String,
    steps: List<StepItem>,
    isContainStepBottomLine: Boolean? = false,
    inputStep: StepItem,
    digitsLength: Int,
    isAddPaddingBottom: Boolean = false,
    paddingBottomHeight: Int = 0,
    clickPinInput: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Scrolls down by the pad height in pixels while the pad is open and back to 0 when it closes.
    // It runs again once the height is first measured: first with 0, then with the real value.
    // animateScrollTo keeps the target within the scroll range.
    LaunchedEffect(isAddPaddingBottom, paddingBottomHeight) {
        scrollState.animateScrollTo(
            if (isAddPaddingBottom) paddingBottomHeight
            else 0
        )
    }

    Column(
        modifier = modifier.verticalScroll(scrollState)
    ) {
        // The subtitle is removed while the pad is open, which moves the steps and input card up.
        if (!isAddPaddingBottom) {
            SubTitle(subTitle = subTitle)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 22.dp)
        ) {
            // Each step is emitted as a TextStep, in list order. A step's optional content is
            // drawn under its text.
            steps.map { step ->
                TextStep(
                    title = step.title,
                    text = step.text,
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .semantics { },
                    content = step.content
                )
            }

            // The flag is nullable, so it is compared with true; null counts as false.
            if (isContainStepBottomLine == true) {
                Spacer(
                    modifier = Modifier
                        .drawLineBottom(1f, ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.color(), null)
                        .height(4.dp)
                        .fillMaxWidth()
                        .semantics { }
                )
            }
        }

        // Tapping the input card opens the pad. The tap goes through the throttled click, so a
        // second tap within 500 ms is ignored.
        OfflinePinInputStep(
            digitsLength = digitsLength,
            pinValue = pinValue,
            inputStep = inputStep,
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .noRippleClickable {
                    clickPinInput()
                }
        )

        // Leaves room for the number pad that overlaps the bottom of the content
        if (isAddPaddingBottom) {
            // Converts the measured pad height from pixels to dp and takes away 42 dp. A 300 dp
            // pad gives a 258 dp spacer, which is enough room to scroll the input card above the
            // pad.
            Spacer(modifier = Modifier.size(pxToDp(paddingBottomHeight) - 42.dp))
        }
    }
}

@Composable
private fun OfflinePinHeader(
    title: String,
    isDisplayNumberPan: Boolean,
    onCloseClick: () -> Unit
) {
    // The shadow line is drawn first and aligned to the bottom of the Box, so the header Row
    // covers it and only the shadow's edge shows under the header.
    Box {
        // Shadow line under the header while the number pad is shown
        if (isDisplayNumberPan) {
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .shadow(8.dp)
                    .padding(bottom = 2.dp)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColor.Component.Surface.color())
                .padding(start = 15.dp, top = 34.dp, end = 15.dp, bottom = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = Typography.title.copy(color = ProtonColors.Token.TextPrimary.color())
            )
            // Follows the same path as system back: it only asks for confirmation.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .size(21.dp)
                    .semantics { }
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

@Composable
private fun OfflinePinInputStep(
    digitsLength: Int,
    pinValue: String,
    inputStep: StepItem,
    modifier: Modifier = Modifier
) {
    // The padding is applied after the rounded background, so it insets the title and digits
    // inside the card instead of shrinking the card.
    Column(
        modifier = modifier
            .background(ThemeColor.Component.Surface.color(), RoundedCornerShape(6.dp))
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextStep(title = inputStep.title, text = inputStep.text)
        DigitInputGroup(pinValue, digitsLength)
    }
}

@Composable
private fun SubTitle(subTitle: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.Component.Surface.color())
    ) {
        Text(
            text = subTitle,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 47.dp),
            style = Typography.bodyMedium.copy(color = ProtonColors.Token.TextSecondary.color())
        )
    }
}

@Composable
private fun TextStep(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    // The top padding separates consecutive steps. Callers pass their own horizontal padding
    // through modifier.
    Column(
        modifier = modifier
            .semantics { }
            .padding(top = 20.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = title,
            style = Typography.bodySmall.copy(color = ProtonColors.Token.TextSecondary.color())
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            style = Typography.bodyMedium.copy(color = ProtonColors.Token.TextPrimary.color())
        )
        // An optional slot, drawn below the step text when it is given.
        content?.invoke()
    }
}

@Composable
private fun ContinueButton(onClick: () -> Unit, enabled: Boolean) {
    // The shadow sits on the wrapper Box and the button's elevation is zero in every state, so the
    // bar casts a single shadow onto the content above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp)
            .background(ThemeColor.Component.Surface.color())
    ) {
        ProtonButton(
            onClick = onClick,
            modifier = Modifier
                .semantics { }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 24.dp),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
        ) {
            Text(text = CommonText.CommonButtonText.continueButton())
        }
    }
}

// Click without ripple; with throttleFirst, taps within delayTime after a handled tap are ignored
private inline fun Modifier.noRippleClickable(
    delayTime: Long = 500L,
    rippleClickable: Boolean = false,
    throttleFirst: Boolean = true,
    crossinline onClick: () -> Unit
): Modifier = composed {
    // While clicked is true, throttled taps are dropped. The effect below resets it after
    // delayTime. With the default 500 ms, taps at 0 ms and 300 ms run onClick once, and a tap at
    // 600 ms runs it again.
    var clicked by remember { mutableStateOf(false) }
    // Keyed on clicked, so setting it to true starts the timer. Setting it back to false restarts
    // the effect, which then does nothing.
    LaunchedEffect(clicked) {
        if (clicked) {
            delay(delayTime)
            clicked = false
        }
    }
    // composed gives each use of the modifier its own remembered state and interaction source. The
    // indication is null unless rippleClickable is true.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (rippleClickable) LocalIndication.current else null
    ) {
        // With throttling off, every tap calls onClick and clicked is never set.
        if (!throttleFirst) {
            onClick()
        } else if (!clicked) {
            clicked = true
            onClick()
        }
    }
}

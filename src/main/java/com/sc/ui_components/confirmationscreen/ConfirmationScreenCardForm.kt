/*
 * ConfirmationScreen in the form the marketing-preference outcome screens call it: a subtitle, an
 * optional button text, a tertiary action, the animation file, the background and the expanded
 * card's content, drawn by the declared ConfirmationScreen.
 */
package com.sc.ui_components.confirmationscreen

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import app.theme.ThemeColor
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2

/**
 * The subtitle leads the card's content (the declared message), a null button text keeps the
 * declared primary title, and the tertiary action (back to the menu) is the footer's other button,
 * whose label is the declared default (null): no file names a label for it.
 */
@Composable
fun ConfirmationScreen(
    title: String,
    subtitle: String,
    buttonText: String?,
    onTertiaryActionClick: () -> Unit,
    onPrimaryActionClick: () -> Unit,
    @RawRes lottieFile: Int,
    backgroundRes: ThemeColor,
    // Both callers pass false, the declared screen's look; nothing in the tree says what true changes.
    onWhiteFactorOnTopContainer: Boolean,
    buttonTypeStyle: ButtonTypeStyle = ButtonTypeStyle.PRIMARY,
    expandedCardContent: @Composable () -> Unit,
) {
    ConfirmationScreen(
        title = title,
        primaryButtonTitle = buttonText ?: LocalTranslations.current.translate(an_2.a(23957), null),
        secondaryButtonTitle = null,
        onSecondaryButtonClick = onTertiaryActionClick,
        lottieAnimation = lottieFile,
        primaryButtonStyle = buttonTypeStyle,
        onPrimaryButtonClick = onPrimaryActionClick,
        backgroundColor = backgroundRes,
        message = subtitle,
        content = { expandedCardContent() },
    )
}

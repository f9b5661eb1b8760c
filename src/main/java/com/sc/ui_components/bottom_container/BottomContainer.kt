/*
 * Draws a bottom footer with one primary action button and an optional secondary button, with
 * caller content stacked above them. UIBottomContainer takes a list of action buttons, picks the
 * primary and secondary ones, and turns their enabled state into Compose state. It then passes
 * titles, click callbacks and styles to UIFooter, which does the layout and chooses a Proton
 * button composable for each style. All titles are passed through the translator from toolBarLocal
 * before they are shown.
 */
package com.sc.ui_components.bottom_container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.navigationBarsPadding
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonOutlineButton
import com.sc.ui.proton.button.ProtonSecondaryButton
import com.sc.ui_components.toolBarLocal
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_utils.extensions.testTagAndContentDescription

import app.theme.ThemeColor
import app.theme.ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme3.Typography

import crypto.StringLookup

import ui.actionbutton.UIActionButtonBase

@Composable
fun UIBottomContainer(
    layout: UIButtonBar.UIButtonLayout,
    buttons: List<UIActionButtonBase>,
    onPrimaryButtonClick: (UIActionButtonBase) -> Unit,
    onSecondaryButtonClick: (UIActionButtonBase) -> Unit = {},
    needNavigationBarsPadding: Boolean = true,
    footerColor: ThemeColor = GlobalBackgroundColorSecondaryAttr,
    buttonsWidthSame: Boolean = true,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Only the first PRIMARY-styled button is used and any further primary buttons are ignored; if
    // there is none, nothing is drawn at all.
    val primaryButton = buttons.firstOrNull { it.buttonType == ButtonTypeStyle.PRIMARY }
    // The secondary is the first button whose style is not PRIMARY, so from this path it is never
    // PRIMARY and UIFooter's PRIMARY branch for the secondary is not reached.
    val secondaryButton = buttons.firstOrNull { it.buttonType != ButtonTypeStyle.PRIMARY }
    // The footer is only shown when there is a primary button
    if (primaryButton != null) {
        // collectAsState recomposes the footer whenever enabledState emits, so the primary
        // button's enabled look follows the flow without the caller recomposing.
        val primaryButtonEnable = primaryButton.enabledState.collectAsState()
        // The caller's content is passed as referenceIdContainer, which puts it above the button
        // row at full column width. The row's own content slot gets an empty lambda, and
        // primaryButtonStyle keeps its PRIMARY default.
        UIFooter(
            primaryButtonTitle = primaryButton.text,
            onPrimaryButtonClick = {
                if (primaryButtonEnable.value) {
                    // The click is also checked against the current enabled value, so a tap
                    // handled just after the state turns false does not reach the callback.
                    onPrimaryButtonClick.invoke(primaryButton)
                }
            },
            secondaryButtonTitle = secondaryButton?.text,
            onSecondaryButtonClick = {
                secondaryButton?.let(onSecondaryButtonClick)
            },
            buttonTypeStyle = secondaryButton?.buttonType,
            isPrimaryButtonEnable = primaryButtonEnable.value,
            referenceIdContainer = content,
            needNavigationBarsPadding = needNavigationBarsPadding,
            buttonsWidthSame = buttonsWidthSame,
            backgroundColor = footerColor,
            content = {}
        )
    }
}


@Composable
fun UIFooter(
    modifier: Modifier = Modifier,
    primaryButtonTitle: String,
    onPrimaryButtonClick: () -> Unit,
    secondaryButtonTitle: String? = null,
    onSecondaryButtonClick: () -> Unit = {},
    primaryButtonStyle: ButtonTypeStyle = ButtonTypeStyle.PRIMARY,
    buttonTypeStyle: ButtonTypeStyle? = ButtonTypeStyle.OUTLINE,
    isPrimaryButtonEnable: Boolean = true,
    referenceIdContainer: (@Composable ColumnScope.() -> Unit)? = null,
    needNavigationBarsPadding: Boolean = true,
    buttonsWidthSame: Boolean = true,
    backgroundColor: ThemeColor = GlobalBackgroundColorSecondaryAttr,
    content: @Composable (RowScope.() -> Unit),
) {
    // The background is drawn on the outer Column, while the modifier parameter is applied only to
    // the inner Row below.
    Column(modifier = Modifier.background(backgroundColor.composeColor(), shape = RectangleShape)) {

        // When this is null, only the button row is drawn.
        referenceIdContainer?.invoke(this)
        // navigationBarsPadding comes first in the chain, so the system bar inset is added outside
        // the fixed 15dp by 24dp padding rather than replacing it.
        Row(
            modifier = if (needNavigationBarsPadding)
                modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 15.dp, vertical = 24.dp)
            else
                modifier
                    .padding(horizontal = 15.dp, vertical = 24.dp)
        ) {
            // Whatever is placed here sits at the start of the row, before the buttons.
            content()
            // spacedBy puts 16dp between each pair of buttons but none at the outer edges.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // weight(1f) is only available in this RowScope. When both buttons get it, they
                // split the row equally. Otherwise the secondary takes its natural width and the
                // primary, which always has weight(1f), fills what is left.
                val buttonModifier = if (buttonsWidthSame) {
                    Modifier.weight(1f)
                } else {
                    Modifier
                }

                // The secondary is emitted before the primary, so it appears at the start side of
                // the row.
                if (secondaryButtonTitle != null) {
                    // A null style, or any style not listed here, draws nothing even when a title
                    // is given.
                    when (buttonTypeStyle) {
                        ButtonTypeStyle.PRIMARY -> {
                            ProtonButton(
                                modifier = buttonModifier.testTagAndContentDescription(StringLookup.get(46765)),
                                onClick = onSecondaryButtonClick
                            ) {
                                Text(
                                    text = toolBarLocal.current.translate(secondaryButtonTitle, null),
                                    color = GlobalColorBlueAttr.composeColor(),
                                    textAlign = TextAlign.Center,
                                    style = Typography.buttonText
                                )
                            }
                        }
                        ButtonTypeStyle.SECONDARY -> {
                            // ProtonSecondaryButton takes the text directly instead of a Text
                            // slot, so the text colour and typography set in the other branches do
                            // not apply here.
                            ProtonSecondaryButton(
                                modifier = buttonModifier.testTagAndContentDescription(StringLookup.get(46765)),
                                onClick = onSecondaryButtonClick,
                                text = toolBarLocal.current.translate(secondaryButtonTitle, null)
                            )
                        }
                        ButtonTypeStyle.OUTLINE -> {
                            ProtonOutlineButton(
                                modifier = buttonModifier.testTagAndContentDescription(StringLookup.get(46765)),
                                onClick = onSecondaryButtonClick
                            ) {
                                Text(
                                    text = toolBarLocal.current.translate(secondaryButtonTitle, null),
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    color = GlobalColorBlueAttr.composeColor(),
                                    textAlign = TextAlign.Center,
                                    style = Typography.buttonText
                                )
                            }
                        }
                        else -> {}
                    }
                }

                // Each primary style gets its own lookup key for its test tag, while every
                // secondary style shares one key.
                when (primaryButtonStyle) {
                    // This is the only branch that passes isPrimaryButtonEnable and the disabled
                    // background, so the enabled state only changes how a PRIMARY-styled primary
                    // button looks.
                    ButtonTypeStyle.PRIMARY -> {
                        ProtonButton(
                            modifier = Modifier
                                .weight(1f)
                                .testTagAndContentDescription(StringLookup.get(46767)),
                            enabled = isPrimaryButtonEnable,
                            backgroundColor = WhiteRes.composeColor(),
                            disabledBackgroundColor = GlobalColorGreyLightestAttr.composeColor(),
                            onClick = onPrimaryButtonClick
                        ) {
                            // The title is drawn in Color.Blue on the white background given
                            // above, not in the theme blue used by the other buttons.
                            Text(
                                text = toolBarLocal.current.translate(primaryButtonTitle, null),
                                color = Color.Blue,
                                textAlign = TextAlign.Center,
                                style = Typography.buttonText
                            )
                        }
                    }
                    // The OUTLINE primary adds 20dp horizontal padding to its text, like the
                    // OUTLINE secondary does.
                    ButtonTypeStyle.OUTLINE -> {
                        ProtonOutlineButton(
                            modifier = Modifier
                                .weight(1f)
                                .testTagAndContentDescription(StringLookup.get(46766)),
                            onClick = onPrimaryButtonClick
                        ) {
                            Text(
                                text = toolBarLocal.current.translate(primaryButtonTitle, null),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                color = GlobalColorBlueAttr.composeColor(),
                                textAlign = TextAlign.Center,
                                style = Typography.buttonText
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

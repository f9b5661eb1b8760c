/*
 * The bottom button bar in the forms the marketing preference screens call it. The review step's
 * (buttons, layout, onButtonClick, onBackClick, hasShadow): its buttons are the submit button and a
 * back button (the secondary, UIButtonAction.BACK), so onButtonClick is the primary button's click
 * and onBackClick the secondary's; hasShadow has no counterpart (the footer draws no shadow) and is
 * taken unused. The setting step's (buttons, onClick, layout): onClick is the primary button's click.
 */
package com.sc.ui_components.bottom_container

import androidx.compose.runtime.Composable
import ui.actionbutton.UIActionButtonBase

@Composable
fun UIBottomContainer(
    buttons: List<UIActionButtonBase>,
    layout: UIButtonBar.UIButtonLayout,
    onButtonClick: (UIActionButtonBase) -> Unit,
    onBackClick: (UIActionButtonBase) -> Unit,
    @Suppress("UNUSED_PARAMETER") hasShadow: Boolean,
) = UIBottomContainer(
    layout = layout,
    buttons = buttons,
    onPrimaryButtonClick = onButtonClick,
    onSecondaryButtonClick = onBackClick,
)

@Composable
fun UIBottomContainer(
    buttons: List<UIActionButtonBase>,
    onClick: (UIActionButtonBase) -> Unit,
    layout: UIButtonBar.UIButtonLayout,
) = UIBottomContainer(layout = layout, buttons = buttons, onPrimaryButtonClick = onClick)

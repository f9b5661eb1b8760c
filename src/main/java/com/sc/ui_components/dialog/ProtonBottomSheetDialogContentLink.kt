/*
 * The bottom-sheet dialog in the form the marketing preference settings call it (modifier, icon,
 * body, title, primaryButtonText, theme, buttonColor, linkText, linkIcon, onDismiss,
 * onPrimaryButtonClick, onLinkClick): body is the message, theme the dialog mode, and the link is
 * the dialog's second action (its secondary button: linkText its text, onLinkClick its click).
 * buttonColor and linkIcon have no slot in the dialog (its buttons take the mode's colours and
 * carry no icon) and are taken unused.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sc.ui.proton.icon.ProtonIcons

@Composable
fun ProtonBottomSheetDialogContent(
    modifier: Modifier = Modifier,
    icon: ProtonIcons? = null,
    body: String,
    title: String? = null,
    primaryButtonText: String,
    theme: DialogMode,
    @Suppress("UNUSED_PARAMETER") buttonColor: Color = Color.Unspecified,
    linkText: String,
    @Suppress("UNUSED_PARAMETER") linkIcon: ProtonIcons?,
    onDismiss: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onLinkClick: () -> Unit,
) = ProtonBottomSheetDialogContent(
    modifier = modifier,
    icon = icon,
    title = title,
    dialogMode = theme,
    message = body,
    primaryButtonText = primaryButtonText,
    secondaryButtonText = linkText,
    onPrimaryButtonClick = onPrimaryButtonClick,
    onSecondaryButtonClick = onLinkClick,
    onDismiss = onDismiss,
)

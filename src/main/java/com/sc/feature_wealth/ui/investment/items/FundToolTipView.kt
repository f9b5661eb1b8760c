/*
 * Shows an info icon that opens a bottom-sheet dialog with the given text when tapped. A
 * remembered Boolean inside the row links the two. The icon's click runs onClick and then sets it
 * to true. The dialog is composed only while it is true. The primary button runs onOkButtonClick
 * and then clears the Boolean, and a tap on the dialog body clears it only when
 * dismissOnClickOutside is true.
 */
package com.sc.feature_wealth.ui.investment.items

import app.ui.icons.SemanticsIcons
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import crypto.StringLookup
import dimens.Dimens
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Only text is required. The icon parameter goes to the dialog, while the row's icon is always
 * ProtonIcons.Info. The default button label comes from StringLookup, and the default callbacks do
 * nothing.
 */
@Composable
public fun FundToolTipView(
    modifier: Modifier = Modifier,
    icon: ProtonIcons? = null,
    title: String? = null,
    primaryButtonText: String? = StringLookup.lookup(17433),
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    text: String,
    iconColor: ThemeColor? = ThemeColor.ResourceColor.ThemeLightBlueRes,
    onClick: () -> Unit = {},
    onOkButtonClick: () -> Unit = {},
) {
    // The caller's modifier is used only here, with a transparent background, so caller
    // sizing or padding affects the row and not the icon.
    Row(
        modifier = modifier.background(Color.Transparent)
    ) {
        // State to track whether the tooltip dialog should be shown
        val showTooltipDialog = remember { mutableStateOf(false) }

        // Icon that triggers the tooltip
        ProtonIcon(
            icon = ProtonIcons.Info,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // mergeDescendants = false keeps this icon as its own semantics node, which
                    // setCipIcon then tags as the Info icon.
                    with(SemanticsIcons) { cipIcon = ProtonIcons.Info }
                }
                .clickable(onClick = {
                    onClick()
                    showTooltipDialog.value = true
                }),
            color = iconColor ?: ThemeColor.UnspecifiedColor,
            size = Dimens.iconSize
        )

        // Show the tooltip dialog when the icon is clicked
        if (showTooltipDialog.value) {
            // A tap on the sheet body sets the flag to the negation of dismissOnClickOutside. For
            // example, true gives false and closes the sheet, while false gives true and keeps it
            // open. A null indication shows no ripple for that tap.
            ProtonBottomSheetDialog(
                icon = icon,
                title = title,
                message = text,
                messageStyle = Typography.bodyMediumMuted,
                mode = DialogMode.Info,
                primaryButtonText = primaryButtonText ?: StringLookup.lookup(17433),
                titleTextStyle = Typography.cardTitle,
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                onPrimaryButtonClick = {
                    onOkButtonClick.invoke()
                    showTooltipDialog.value = false
                },
                modifier = Modifier
                    .testTag(
                        StringLookup.lookup(
                            17434
                        )
                    )
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { showTooltipDialog.value = dismissOnClickOutside.not() }
                    )
            )
        }
    }
}

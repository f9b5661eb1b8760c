/*
 * The bottom-sheet dialog under the parameter names most screens use: dialogMode for mode,
 * options with onOptionSelected for onSelect, isCancelable for back and outside-tap dismissal,
 * and nullable handlers where a null handler keeps
 * ProtonBottomSheetDialog's default of telling the injected DialogManager that the dialog closed.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sc.ui.proton.icon.ProtonIcons
import dimens.ProtonDimens
import eqwhbtf.an_2
import org.koin.androidx.compose.get

@Composable
fun ProtonBottomSheetDialogContent(
    modifier: Modifier = Modifier,
    icon: ProtonIcons? = null,
    title: String? = null,
    dialogMode: DialogMode = DialogMode.Default,
    message: String? = null,
    iconSize: Dp = ProtonDimens.iconSize,
    options: Map<String, String> = emptyMap(),
    onOptionSelected: (String) -> Unit = {},
    primaryButtonText: String = an_2.a(7967),
    secondaryButtonText: String = an_2.a(7968),
    onPrimaryButtonClick: (() -> Unit)? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    isCancelable: Boolean = false,
    dialogViewModel: DialogManager = get(),
    content: @Composable () -> Unit = {},
) {
    val notifyClosed = { DialogManager.DialogHelpers.notifyClosed(dialogViewModel) }
    ProtonBottomSheetDialog(
        modifier = modifier,
        icon = icon,
        title = title,
        message = message,
        mode = dialogMode,
        options = options,
        onSelect = onOptionSelected,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        iconSize = iconSize,
        dialogViewModel = dialogViewModel,
        onDismiss = onDismiss ?: {},
        dismissOnBackPress = isCancelable,
        dismissOnClickOutside = isCancelable,
        onPrimaryButtonClick = onPrimaryButtonClick ?: notifyClosed,
        onSecondaryButtonClick = onSecondaryButtonClick ?: notifyClosed,
        content = content,
    )
}

/**
 * The sheet in the form the credit-card offers page calls it: iconResId is the icon, titleText the
 * title and primaryButtonLabel the primary button's text.
 */
@Composable
fun ProtonBottomSheetDialogContent(
    modifier: Modifier = Modifier,
    iconResId: ProtonIcons?,
    titleText: String?,
    dialogMode: DialogMode = DialogMode.Default,
    primaryButtonLabel: String,
    onPrimaryButtonClick: (() -> Unit)? = null,
) = ProtonBottomSheetDialogContent(
    modifier = modifier,
    icon = iconResId,
    title = titleText,
    dialogMode = dialogMode,
    primaryButtonText = primaryButtonLabel,
    onPrimaryButtonClick = onPrimaryButtonClick,
)

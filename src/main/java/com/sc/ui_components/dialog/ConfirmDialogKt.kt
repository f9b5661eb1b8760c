/*
 * Builds a warning-style confirmation sheet. It fills ProtonBottomSheetDialogContent with a
 * warning-circle image, a translated message, translated primary button text and the sheet's
 * default secondary button text.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import strings.StringLookup

/**
 * Button 1 runs onConfirm, and dismissing the sheet runs onDismiss (the sheet has no close
 * button). subTitle, shown as the sheet's title, defaults to a translated string read from
 * LocalTranslations, and an explicit null is passed on as null.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    subTitle: String? = LocalTranslations.current.translate(StringLookup.get(45537), null),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) = ProtonBottomSheetDialogContent(
    modifier = modifier,
    icon = ProtonIcons.WarningCircle,
    message = LocalTranslations.current.translate(StringLookup.get(45538), null),
    primaryButtonText = LocalTranslations.current.translate(StringLookup.get(45539), null),
    dialogMode = DialogMode.Info,
    title = subTitle,
    onPrimaryButtonClick = onConfirm,
    onDismiss = onDismiss,
)

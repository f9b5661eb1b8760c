/*
 * Builds a warning-style confirmation sheet. It fills ProtonBottomSheetDialogContent with a
 * warning-circle image, a translated message, translated primary button text and the shared
 * secondary button text.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.secondaryButtonText
import strings.StringLookup
import translation.translatedText

/**
 * Button 1 runs onConfirm, and both the close button and dialog dismissal run onDismiss. subTitle
 * defaults to a translated string read from LocalTranslations, and an explicit null is passed on
 * as null.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    subTitle: String? = LocalTranslations.current.translate(StringLookup.get(45537), null),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) = ProtonBottomSheetDialogContent(
    modifier = modifier,
    image = ProtonIcons.WarningCircle,
    message = translatedText(LocalTranslations.current, StringLookup.get(45538), null),
    button1 = LocalTranslations.current.translate(StringLookup.get(45539), null),
    dialogMode = DialogMode.Info,
    button2 = secondaryButtonText(),
    isCloseButtonVisible = true,
    isFullScreen = false,
    subTitle = subTitle,
    onClose = onDismiss,
    onButton1Click = onConfirm,
    onCloseDialog = onDismiss,
    bottomContent = null,
)

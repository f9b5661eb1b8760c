/*
 * Shows an error-mode bottom sheet with a red cross icon. Its title, message and button label come
 * from LocalTranslations unless the caller passes them. Tapping the button or dismissing the sheet
 * both call the same onClick.
 */
package com.sc.feature_wealth.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import strings.StringDecryptor

@Composable
fun ErrorPopUp(
    onClick: () -> Unit,
    titleText: String = LocalTranslations.current.resolve(StringDecryptor.decrypt(44316), null),
    messageText: String = LocalTranslations.current.resolve(StringDecryptor.decrypt(44317), null),
    buttonText: String = LocalTranslations.current.resolve(StringDecryptor.decrypt(44318), null),
) {
    // Both lambdas are remembered with onClick as the key, so they stay the same objects across
    // recompositions and are rebuilt only when a different onClick arrives.
    ProtonBottomSheetDialogContent(
        modifier = Modifier.testTag(StringDecryptor.decrypt(44319)),
        dialogMode = DialogMode.Error,
        title = titleText,
        icon = ProtonIcons.XRedCircle,
        message = messageText,
        primaryButtonText = buttonText,
        onPrimaryButtonClick = remember(onClick) { { onClick() } },
        onDismiss = remember(onClick) { { onClick() } }
    )
}

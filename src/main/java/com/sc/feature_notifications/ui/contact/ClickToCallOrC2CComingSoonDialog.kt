/*
 * Shows a bottom-sheet info dialog on the contact screen only while the state is Content with
 * showBanner set. The Idle state, or Content with showBanner false, renders nothing. The entry
 * composable passes viewModel::toggleBanner as buttonClick, so the primary button, dismissal and
 * the secondary action all end in that same call. The secondary action also launches another
 * activity whose data URI is built from a decrypted prefix and viewModel.ivr.
 */
package com.sc.feature_notifications.ui.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import strings.StringDecryptor

@Composable
fun ClickToCallOrC2CComingSoonDialog(
    uiState: ContactUiState,
    viewModel: ContactUsViewModel
) {
    ContactUsClickToCallDialogComponent(uiState, viewModel::toggleBanner, viewModel)
}

@Composable
fun ContactUsClickToCallDialogComponent(
    uiState: ContactUiState,
    buttonClick: () -> Unit = ContactUsClickToCallDialogComponentDefaultClick,
    viewModel: ContactUsViewModel
) {
    when (uiState) {
        is ContactUiState.Idle -> return
        is ContactUiState.Content -> {
            if (uiState.showBanner) {
                // Context is captured during composition because the secondary-click lambda runs
                // outside composition and cannot read LocalContext there.
                val context = LocalContext.current
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.WarningCircle,
                    title = LocalTranslations.current.resolve(key = StringDecryptor.decrypt(45960), params = null),
                    message = LocalTranslations.current.resolve(key = StringDecryptor.decrypt(45961), params = null),
                    dialogMode = DialogMode.Info,
                    primaryButtonText = LocalTranslations.current.resolve(key = StringDecryptor.decrypt(45962), params = null),
                    onPrimaryButtonClick = buttonClick,
                    onDismiss = buttonClick,
                    onSecondaryButtonClick = @NoCoverageGenerated {
                        val c2cIntent = Intent(StringDecryptor.decrypt(3098)).apply {
                            data = (StringDecryptor.decrypt(3099) + viewModel.ivr).toUri()
                            // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from any
                            // Context, not only an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        try {
                            context.startActivity(c2cIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this intent; the banner is still dismissed.
                        }
                        // Runs after the launch attempt, whether or not an activity was found.
                        buttonClick()
                    },
                )
            }
        }
    }

}

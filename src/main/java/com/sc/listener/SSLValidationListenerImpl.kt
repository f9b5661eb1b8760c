/*
 * Shows a dangerous-network error dialog and carries out whichever of its three buttons is tapped.
 * The title, texts, button labels, tag and intent values all come from StringLookup, and
 * Translator turns the labels into the shown text. The two URLs come from AppConfig2. Every button
 * action runs against ActivityProvider's current activity when it is tapped, not when the dialog
 * is built.
 */
package com.sc.listener

import android.content.Intent
import androidx.core.net.toUri
import com.sc.core_utils.ActivityProvider
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translator
import app.localization.AppConfig2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.security.SslFailureListener

class SSLValidationListenerImpl : SslFailureListener, KoinComponent {
    private val activityProvider: ActivityProvider by inject()
    private val strings: Translator by inject()
    private val dialogManager: DialogManager by inject()
    private val appConfig: AppConfig2 by inject()

    override fun onSslFailure() {
        // The manager's current level is set to MEDIUM, while the dialog's own config below
        // carries HIGH.
        dialogManager.setCurrentLevel(DialogLevel.MEDIUM)
        val config = DialogConfig(
            title = strings.get(StringLookup.get(37073)),
            content = strings.get(StringLookup.get(37074)),
            icon = ProtonIcons.XCircle,
            dialogMode = DialogMode.Error,
            btnList = listOf(
                strings.get(StringLookup.get(37075)),
                strings.get(StringLookup.get(37076)),
                strings.get(StringLookup.get(37077))
            ),
            tag = StringLookup.get(37078),
            dialogLevel = DialogLevel.HIGH
        )

        // The index `which` follows the order of btnList: 0 opens the primary link, 1 tries a
        // package-targeted intent, and 2 closes the task.
        dialogManager.show(config) { which ->
            when (which) {
                0 -> {
                    // If no activity is in front, the button does nothing, because the lambda
                    // returns early.
                    val activity = activityProvider.currentActivity ?: return@show
                    val linkIntent = Intent(StringLookup.get(34571)).setData(
                        appConfig.dangerNetworkLinks.primaryActionUrl.toUri()
                    )
                    activity.startActivity(linkIntent)
                }

                1 -> {
                    val activity = activityProvider.currentActivity ?: return@show
                    // runCatching catches any exception thrown while building or starting the
                    // intent, so a failure ends in the fallback below rather than a crash.
                    val result = runCatching {
                        val actionIntent = Intent(StringLookup.get(34572))
                        actionIntent.setPackage(StringLookup.get(34573))
                        actionIntent.putExtra(StringLookup.get(34574), activity.packageName)
                        activity.startActivity(actionIntent)
                    }
                    // Fall back to the configured link when the intent can't be started
                    if (result.isFailure) {
                        val fallbackIntent = Intent(StringLookup.get(34571))
                            .setData(appConfig.dangerNetworkLinks.secondaryActionUrl.toUri())
                        activity.startActivity(fallbackIntent)
                    }
                }

                // Finishing the activity also removes its task, which closes the app's task rather
                // than only this screen.
                2 -> activityProvider.currentActivity?.finishAndRemoveTask()
            }
        }
    }
}

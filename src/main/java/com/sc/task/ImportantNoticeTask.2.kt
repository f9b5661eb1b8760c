/*
 * Shows a post-login notice dialog for a signed-in session, taking its title and text from the
 * remote-config translations, and completes the task's continuation when the dialog's callback
 * fires. When no user is signed in, the continuation is cancelled at once and nothing is shown.
 */
package com.sc.task

import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_utils.ActivityProvider
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translator
import kotlinx.coroutines.CancellableContinuation
import app.localization.AppConfig2
import app.session2.SessionManager
import task.BaseTask

internal class ImportantNoticeTask(
    private val remoteConfig: AppConfig2,
    private val dialogManager: DialogManager,
    private val stringLookup: Translator,
    private val settingsManager: AppSettingsDataStoreManager,
    private val authManager: SessionManager,
    private val activityProvider: ActivityProvider
) : BaseTask() {

    /**
     * Replaces the BaseTask timeout with a fixed value of 3.
     */
    override fun getTimeout(): Int {
        return 3
    }

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit?>
    ) {
        // Cancelling with a null cause ends the task without a dialog, and the return keeps the
        // rest of execute from running.
        if (!authManager.isAuthenticated) {
            cancellableContinuationImpl.cancel(null)
            return
        }

        // If the continuation was already cancelled or resumed before this point, no translations
        // are read and no dialog is shown.
        if (cancellableContinuationImpl.isActive) {
            val translations = remoteConfig.getTranslations()

            // Title and description share the same fallback
            val importantNoticePostLoginTitle = translations[StringLookup.get(43151)]
                ?: StringLookup.get(43152)
            val importantNoticePostLoginDescription = translations[StringLookup.get(43153)]
                ?: StringLookup.get(43152)

            // The dialog is shown only when the resolved description is non-empty, whether it came
            // from the translations or from the fallback. When it is empty, this method neither
            // resumes nor cancels the continuation.
            if (importantNoticePostLoginDescription.isNotEmpty()) {
                activityProvider.safeUseScope {
                }
                dialogManager.show(
                    DialogConfig(
                        title = importantNoticePostLoginTitle,
                        message = importantNoticePostLoginDescription,
                        buttonText = 3,
                        icon = ProtonIcons.WarningCircle,
                        mode = DialogMode.Info,
                        cancellable = listOf(
                            stringLookup[StringLookup.get(43154)],
                            stringLookup[StringLookup.get(43155)]
                        ),
                        optionalAccessibilityText = StringLookup.get(43156)
                    ),
                    {
                        // The isActive check stops a late callback from resuming a continuation
                        // that has already completed, since kotlinx.coroutines throws
                        // IllegalStateException on a second resume.
                        if (cancellableContinuationImpl.isActive) {
                            cancellableContinuationImpl.resumeWith(Result.success(Unit))
                        }
                    }
                )
            }
        }
    }
}

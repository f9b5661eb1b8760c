/*
 * Shows a notice and then resumes a suspended caller once the user has finished with it.
 * showNoticeDialog returns a handler that takes an integer. Value 0 opens a notice dialog. Value 1
 * opens a two-action dialog whose actions are handled by dismissPostLoginImportantNoticeAction.
 * Each handled value ends by resuming the same continuation, and any other value leaves the caller
 * suspended.
 * As a task, for a signed-in session it takes the post-login notice's title and text from the
 * remote-config translations and completes the task's continuation when the dialog's callback
 * fires. When no user is signed in, the continuation is cancelled at once and nothing is shown.
 */
package com.sc.task

import androidx.appcompat.app.AppCompatActivity
import app.i18n.Translator
import app.localization.AppConfig2
import app.session2.SessionManager
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_utils.ActivityProvider
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.NoticeDialogFragment
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import crypto.StringLookup
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.BaseTask

class ImportantNoticeTask(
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
    override val timeout: Int
        get() = 3

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit>
    ) {
        // Cancelling with a null cause ends the task without a dialog, and the return keeps the
        // rest of execute from running.
        if (!authManager.isAuthenticated()) {
            cancellableContinuationImpl.cancel(null)
            return
        }

        // If the continuation was already cancelled or resumed before this point, no translations
        // are read and no dialog is shown.
        if (cancellableContinuationImpl.isActive) {
            val translations = remoteConfig.translations

            // Title and description share the same fallback
            val importantNoticePostLoginTitle = translations[StringLookup.get(43151)]
                ?: StringLookup.get(43152)
            val importantNoticePostLoginDescription = translations[StringLookup.get(43153)]
                ?: StringLookup.get(43152)

            // The dialog is shown only when the resolved description is non-empty, whether it came
            // from the translations or from the fallback. When it is empty, this method neither
            // resumes nor cancels the continuation.
            if (importantNoticePostLoginDescription.isNotEmpty()) {
                activityProvider.safeUseScope { _, _ ->
                }
                dialogManager.show(
                    DialogConfig(
                        title = importantNoticePostLoginTitle,
                        content = importantNoticePostLoginDescription,
                        maxLine = 3,
                        icon = ProtonIcons.WarningCircle,
                        dialogMode = DialogMode.Info,
                        btnList = listOf(
                            stringLookup.get(StringLookup.get(43154)),
                            stringLookup.get(StringLookup.get(43155))
                        ),
                        tag = StringLookup.get(43156)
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


    /**
     * Stores the remote config update timestamp in settings as a string, running on the main
     * dispatcher.
     */
    private fun onActivityReady(scope: CoroutineScope, activity: AppCompatActivity) {
        scope.launch(Dispatchers.Main) {
            settingsManager.saveUdpUpdateTimestamp(remoteConfig.cacheTimestamp.toString())
        }
    }

    private fun showNoticeDialog(
        msgTitle: String,
        msgMessage: String,
        continuation: CancellableContinuation<Unit>,
    ): (Int) -> Unit = { whatButton ->
        when (whatButton) {
            // The continuation resumes only from onDismissCallback, so the caller stays suspended
            // for as long as the notice is on screen.
            0 -> {
                // Requires an activity to be available, because the non-null assertion throws if
                // there is none.
                val activity = activityProvider.currentActivity!!
                val dialog: AutoDismissDialogFragment = NoticeDialogFragment(
                    title = msgTitle,
                    message = msgMessage,
                    onDismiss = { continuation.resume(Unit) },
                )
                dialog.show(activity.supportFragmentManager, an_2.a(2990))
            }

            // Resuming is left to the action handler, so the caller waits until one of the two
            // actions is chosen.
            1 -> {
                activityProvider.safeUseScope { scope, activity ->
                    dialogManager.show(
                        config = DialogConfig(
                            content = stringLookup.get(an_2.a(33745)),
                            btnList = listOf(
                                stringLookup.get(an_2.a(33746)),
                                stringLookup.get(an_2.a(33747)),
                            ),
                            icon = ProtonIcons.WarningCircle,
                            dialogMode = DialogMode.Info,
                            tag = an_2.a(33748),
                        ),
                        callback = dismissPostLoginImportantNoticeAction(scope, continuation),
                    )
                }
            }
        }
    }

    /**
     * Maps the chosen action index to the new-session notice flag: 0 stores true and 1 stores
     * false. Both paths write the setting before resuming the continuation on the main dispatcher.
     */
    private fun dismissPostLoginImportantNoticeAction(
        scope: CoroutineScope,
        continuation: CancellableContinuation<Unit>,
    ): (Int) -> Unit =
        { whatAction ->
            when (whatAction) {
                0 -> {
                    scope.launch(Dispatchers.Main) {
                        settingsManager.setNewSessionShowNotice(true)
                        continuation.resume(Unit)
                    }
                }

                1 -> {
                    scope.launch(Dispatchers.Main) {
                        settingsManager.setNewSessionShowNotice(false)
                        continuation.resume(Unit)
                    }
                }
            }
        }
}

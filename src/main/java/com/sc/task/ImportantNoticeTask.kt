/*
 * Shows a notice and then resumes a suspended caller once the user has finished with it.
 * showNoticeDialog returns a handler that takes an integer. Value 0 opens a notice dialog. Value 1
 * opens a two-action dialog whose actions are handled by dismissPostLoginImportantNoticeAction.
 * Each handled value ends by resuming the same continuation, and any other value leaves the caller
 * suspended.
 */
package com.sc.task

import androidx.appcompat.app.AppCompatActivity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.NoticeDialogFragment
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class ImportantNoticeTask {

    /**
     * Stores the remote config update timestamp in settings as a string, running on the main
     * dispatcher.
     */
    private fun onActivityReady(scope: CoroutineScope, activity: AppCompatActivity) {
        scope.launch(Dispatchers.Main) {
            settingsManager.saveUdpUpdateTimestamp(remoteConfig.updateTimestamp().toString())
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
                val activity = activityProvider.activity!!
                val dialog: AutoDismissDialogFragment = NoticeDialogFragment(
                    title = msgTitle,
                    message = msgMessage,
                    onDismissCallback = { continuation.resume(Unit) },
                )
                dialog.show(activity.supportFragmentManager, an_2.a(2990))
            }

            // Resuming is left to the action handler, so the caller waits until one of the two
            // actions is chosen.
            1 -> {
                activityProvider.withActivity { scope, activity ->
                    dialogManager.showDialog(
                        config = DialogConfig(
                            description = stringLookup.get(an_2.a(33745)),
                            actions = listOf(
                                stringLookup.get(an_2.a(33746)),
                                stringLookup.get(an_2.a(33747)),
                            ),
                            icon = ProtonIcons.WarningCircle,
                            mode = DialogMode.Info,
                            tag = an_2.a(33748),
                        ),
                        onAction = dismissPostLoginImportantNoticeAction(scope, continuation),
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

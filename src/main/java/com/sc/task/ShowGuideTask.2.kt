/*
 * Shows a full-screen dialog on the current activity for a signed-in session and keeps the task
 * suspended until the dialog's content leaves composition. The DisposableEffect's onDispose
 * resumes the continuation, so the task completes when the dialog is dismissed or its content is
 * torn down.
 */
package com.sc.task

import androidx.compose.runtime.DisposableEffect
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import crypto.StringLookup
import dialog.FullScreenDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.session2.SessionManager
import task.BaseTask

internal class ShowGuideTask(
    private val authManager: SessionManager,
    private val activityProvider: ActivityProvider
) : BaseTask() {

    override fun getTimeout(): Int {
        return 0
    }

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit?>
    ) {
        if (!authManager.isAuthenticated) {
            cancelTask()
            return
        }

        // The non-null assertion throws if no activity is current, so this task needs an activity
        // in the foreground.
        val currentActivity = activityProvider.currentActivity!!
        val dialogRef = Ref.ObjectRef<AutoDismissDialogFragment>()
        val dialog = FullScreenDialogFragment(
            dismissOnClickOutside = false,
            content = {
                DisposableEffect(Unit) {
                    onDispose {
                        // onDispose can run after the continuation has already ended, so this
                        // check prevents a second resume.
                        if (cancellableContinuationImpl.isActive) {
                            cancellableContinuationImpl.resumeWith(Result.success(Unit))
                        }
                    }
                }
            }
        ).also {
            dialogRef.element = it
        }

        dialog.show(
            currentActivity.supportFragmentManager,
            StringLookup.get(43120)
        )
    }
}

/*
 * Renders the home-page guide overlay, whose dismiss action closes the hosting full-screen dialog
 * and then resumes the waiting caller. As a task, it shows a full-screen dialog on the current
 * activity for a signed-in session and keeps the task suspended until the dialog's content leaves
 * composition. The DisposableEffect's onDispose resumes the continuation, so the task completes
 * when the dialog is dismissed or its content is torn down.
 */
package com.sc.task

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.session2.SessionManager
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.overlay.GuideOverlayOfHomePage
import crypto.StringLookup
import dialog.FullScreenDialogFragment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import task.BaseTask

class ShowGuideTask(
    private val authManager: SessionManager,
    private val activityProvider: ActivityProvider
) : BaseTask() {

    override val timeout: Int
        get() = 0

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit>
    ) {
        if (!authManager.isAuthenticated()) {
            cancelTask()
            return
        }

        // The non-null assertion throws if no activity is current, so this task needs an activity
        // in the foreground.
        val currentActivity = activityProvider.currentActivity!!
        val dialogRef = Ref.ObjectRef<FullScreenDialogFragment>()
        val dialog = FullScreenDialogFragment(
            dismissOnClickOutside = false,
            content = {
                GuideContent(dialogRef, cancellableContinuationImpl)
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

    /**
     * Reads the dialog from the Ref when dismissed, so it must be set by then.
     */
    private fun dismissPopup(
        popupView: Ref.ObjectRef<FullScreenDialogFragment>,
        continuation: CancellableContinuation<Unit>,
    ): () -> Unit = {
        popupView.element!!.dismiss()
        continuation.resume(Unit)
    }

    @Composable
    fun GuideContent(
        popupView: Ref.ObjectRef<FullScreenDialogFragment>,
        continuation: CancellableContinuation<Unit>,
    ) {
        GuideOverlayOfHomePage(
            false,
            hideCallback = dismissPopup(popupView, continuation),
        )
    }
}

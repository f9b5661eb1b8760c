/*
 * Renders the home-page guide overlay, whose dismiss action closes the hosting full-screen dialog
 * and then resumes the waiting caller.
 */
package com.sc.task

import androidx.compose.runtime.Composable
import com.sc.ui_components.overlay.GuideOverlayOfHomePage
import dialog.FullScreenDialogFragment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ShowGuideTask {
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
            dismissAction = dismissPopup(popupView, continuation),
        )
    }
}

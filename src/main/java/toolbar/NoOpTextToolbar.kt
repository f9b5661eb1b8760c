/*
 * Supplies a Compose text toolbar that never shows up, so text selection offers no copy, paste,
 * cut or select-all menu.
 */
package toolbar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * No-op implementation of TextToolbar.
 * Does nothing - no toolbar appears.
 */
object NoOpTextToolbar : TextToolbar {
    /**
     * Always reports Hidden because showMenu displays nothing, so the status stays consistent with
     * the calls.
     */
    override val status: TextToolbarStatus get() = TextToolbarStatus.Hidden

    /**
     * The callbacks are dropped, so none is ever invoked.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        // Do nothing - no toolbar
    }

    override fun hide() {
        // Do nothing
    }
}

/*
 * Supplies a View-backed bring-into-view parent for the current composition, rebuilt only when the
 * hosting View changes.
 */
package app.scroll.bringintoview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
internal fun rememberBringIntoViewParent(): ViewBringIntoViewParent {
    val view = LocalView.current
    return remember(view) {
        ViewBringIntoViewParent(view)
    }
}

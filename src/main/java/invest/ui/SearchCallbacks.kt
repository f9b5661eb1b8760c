/*
 * Search UI hooks: submit a query with an optional UriHandler, cancel, dismiss, and draw the trigger
 * button.
 */
package invest.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler

interface SearchCallbacks {
    fun onSearch(query: String, controller: UriHandler?)
    fun onCancel()
    fun onDismiss()

    @Composable
    fun RenderButton(onClick: () -> Unit)
}

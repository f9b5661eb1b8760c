/*
 * Search UI hooks: submit a query with an optional s1_2, cancel, dismiss, and draw the trigger
 * button.
 */
package invest.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.s1_2

interface SearchCallbacks {
    fun onSearch(query: String, controller: s1_2?)
    fun onCancel()
    fun onDismiss()

    @Composable
    fun RenderButton(onClick: () -> Unit)
}

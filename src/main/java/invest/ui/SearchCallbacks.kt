/*
 * Search UI hooks: submit a query with an optional UriHandler, cancel, dismiss, and draw the trigger
 * button.
 */
package invest.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import navigation.NavigationBar

interface SearchCallbacks : NavigationBar {
    fun onSearch(query: String, controller: UriHandler?)
    fun onCancel()
    fun onDismiss()

    @Composable
    fun RenderButton(onClick: () -> Unit)

    /** The article list's navigation bar row: the bar's own button, given the back action. */
    @Composable
    override fun Content(onClickBackButton: () -> Unit) = RenderButton(onClickBackButton)
}

/*
 * The bar the article list's toolbar lets draw its first row (ArticleListPageInnerContent's
 * NavigationToolbar: navigationBar.Content(onClickBackButton)). Written from that call; the list
 * screen hands it the invest bridge (SearchCallbacks), whose RenderButton draws it.
 */
package navigation

import androidx.compose.runtime.Composable

interface NavigationBar {
    @Composable
    fun Content(onClickBackButton: () -> Unit)
}

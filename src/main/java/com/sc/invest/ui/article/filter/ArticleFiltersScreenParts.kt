/*
 * The filter screen's form that ArticleNavigation's filter destination calls (no file declares it):
 * it draws the filter popup, ArticleFiltersPopupContent.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.runtime.Composable
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel

/**
 * The form ArticleNavigation's filter destination calls: the index of the tapped filter, the list's
 * view model and the close action. It is the filter popup (ArticleFiltersPopupContent), whose
 * parameters mean the same (selectIndex, viewModel, onBackPressed) and whose Apply applies the
 * draft and closes.
 */
@Composable
fun ArticleFiltersScreen(
    selectedIndex: Int,
    newsListViewModel: ArticleListViewModel,
    close: () -> Unit,
) {
    ArticleFiltersPopupContent(
        selectIndex = selectedIndex,
        viewModel = newsListViewModel,
        onBackPressed = close
    )
}

/*
 * Renders filter groups as a full-size lazy column, with one row per map entry, and turns taps
 * into view model updates. Each row learns whether it comes first and whether its position matches
 * selectIndex. It reports selections back together with its entry's key, so the view model can
 * tell which group changed.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.filter.ui.ArticleFilterUiState
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene
import com.sc.invest.ui.common.FilterListFlowRowItem

@Composable
fun WealthNeedsFilterList(
    modifier: Modifier, viewModel: ArticleListViewModel,
    filterUiList: Map<String, ArticleFilterUiState>,
    selectIndex: Int
) {
    LazyColumn(
        Modifier.fillMaxSize().then(modifier),
    ) {
        // Counts entries; each item takes the next position when it is added
        var index = -1
        filterUiList.forEach { entry ->
            val position = ++index
            item {
                FilterListFlowRowItem(
                    position == 0,
                    selectIndex == position,
                    key = entry.value.filterName,
                    data = entry.value,
                ) { select, selected ->
                    viewModel.updateFilterState(
                        UpdateFilterIdScene.FILTER_PAGE_UPDATE,
                        selectId = select,
                        isSelected = selected, filterKey = entry.key
                    )
                }
            }
        }
    }
}

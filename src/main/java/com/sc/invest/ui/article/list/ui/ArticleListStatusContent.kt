/*
 * Turns a PortfolioState into rows of a lazy list, so it must be called from inside a
 * LazyListScope such as a LazyColumn builder. Idle adds one loading placeholder, Ready adds either
 * an empty-list placeholder or one row per article, and Failed adds one error row. Filter resets
 * are sent back through the view model, while share and article clicks go to the callers' lambdas.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene
import com.sc.invest.ui.common.ArticleEmptyListPlaceHolder
import crypto.StringLookup
import app.invest.state.PortfolioState

/**
 * Article List component that displays either loading, error, or success state
 * This uses item/items lambdas and must be called from within a LazyListScope
 */
fun LazyListScope.showArticleList(
    model: ArticleListViewModel,
    state: PortfolioState,
    isUserLogin: Boolean,
    onClickShare: (ArticleItemEntity) -> Unit,
    onClickArticleItem: (ArticleItemEntity) -> Unit,
) {
    // The when has no else branch, so a new PortfolioState subtype will not compile until it gets
    // a branch here.
    when (state) {
        PortfolioState.Idle -> {
            // Show loading state
            item(content = ArticleListStatusContentSingletons.loadingItem)
        }
        is PortfolioState.Ready -> {
            // Show success state with article items
            val articleList = state.data.items
            // An empty result gets a placeholder row rather than no rows, so the list never
            // renders blank in the Ready state.
            if (articleList.isEmpty()) {
                // The reset action is only offered while a non-category filter is active
                val clickBtnCallBack: (() -> Unit)? =
                    if (model.hasNonCategoryFilter) {
                        {
                            model.updateFilterState(
                                updateScene = UpdateFilterIdScene.LIST_PAGE_RESET,
                                isValueClear = true,
                            )
                        }
                    } else {
                        // A null callback is passed when there is no filter to clear.
                        null
                    }
                item {
                    ArticleEmptyListPlaceHolder(
                        modifier =
                            Modifier
                                .padding(horizontal = 15.dp),
                        onClickLogin = clickBtnCallBack,
                    )
                }
            } else {
                // The list from the state is sorted in place, so the state's own list is
                // reordered. Swapping o1 and o2 gives newest first: published 5 sorts before
                // published 3.
                articleList.sortWith { o1, o2 ->
                    compareValues(o2.published, o1.published)
                }
                // With key set to null, rows are identified by position. With 3 articles, index 0
                // is marked first and index 2 is marked last.
                items(
                    count = articleList.size,
                    key = null,
                ) { index ->
                    ArticleListItem(
                        isUserLogin = isUserLogin,
                        entity = articleList[index],
                        hideTopMargin = (index == 0),
                        hasBottomMargin = (index == articleList.size - 1),
                        onClickShare = onClickShare,
                        onClickArticleItem = onClickArticleItem,
                    )
                }
            }
        }
        is PortfolioState.Failed -> {
            // When the state carries no message, a string from StringLookup is shown instead.
            val errorMessage = state.message ?: StringLookup.decode(47180)
            // Show error state
            item {
                // The height is the screen height minus 260dp, so an 800dp screen gives 540dp.
                ArticleListErrorItem(
                    modifier =
                        Modifier
                            .height(LocalConfiguration.current.screenHeightDp.dp - 260.dp),
                    errorMsg = errorMessage,
                )
            }
        }
    }
}

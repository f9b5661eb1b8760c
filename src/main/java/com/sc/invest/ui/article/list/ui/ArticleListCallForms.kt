/*
 * The forms the article list's content files call under names their callees do not declare,
 * written beside them and joined by meaning: FiltersBar (the wealth-needs list's bar of the same
 * four parameters as ConditionFilterBar), its shadow strip (the list's backgroundBrush), the list
 * rows (showArticleList) under articleListStatusContent and in the compiled form that passes the
 * LazyListScope first, the view model's updateFilterState by its callers' names, and a theme colour
 * read as a property.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.filter.ui.ArticleFilterUiState
import app.invest.state.PortfolioState
import app.theme.ThemeColor
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene

/** The wealth-needs list's filter bar: the same strip as ConditionFilterBar. */
@Composable
fun FiltersBar(
    filterEntityMap: Map<String, ArticleFilterUiState>,
    onClickFilters: (type: Int) -> Unit,
    barBackGroundColor: Color,
    content: @Composable () -> Unit,
) = ConditionFilterBar(filterEntityMap, onClickFilters, barBackGroundColor, content)

/** The 6dp shadow strip over the top of the wealth-needs list, as the market-views list draws it. */
val filtersBarShadow = backgroundBrush

/** The wealth-needs list's rows: showArticleList's. */
fun LazyListScope.articleListStatusContent(
    model: ArticleListViewModel,
    state: PortfolioState,
    isUserLogin: Boolean,
    onClickShare: (ArticleItemEntity) -> Unit,
    onClickArticleItem: (ArticleItemEntity) -> Unit,
) = showArticleList(model, state, isUserLogin, onClickShare, onClickArticleItem)

/** The market-views list's call, which hands the LazyListScope as the first argument. */
fun showArticleList(
    scope: LazyListScope,
    model: ArticleListViewModel,
    state: PortfolioState,
    isUserLogin: Boolean,
    onClickShare: (ArticleItemEntity) -> Unit,
    onClickArticleItem: (ArticleItemEntity) -> Unit,
) = scope.showArticleList(model, state, isUserLogin, onClickShare, onClickArticleItem)

/** A category tab's update: from is the scene, and the id, its selection and its group key. */
fun ArticleListViewModel.updateFilterState(
    from: UpdateFilterIdScene,
    updateFilterId: String?,
    updateFilterSelect: Boolean,
    updateFilterKey: String?,
) = updateFilterState(
    scene = from,
    selectId = updateFilterId,
    isSelected = updateFilterSelect,
    filterKey = updateFilterKey
)

/**
 * The empty list's reset: updateScene is the scene. isValueClear asks for the values to be cleared,
 * which the reset scenes do themselves; nothing else reads it.
 */
@Suppress("UNUSED_PARAMETER")
fun ArticleListViewModel.updateFilterState(
    updateScene: UpdateFilterIdScene,
    isValueClear: Boolean,
) = updateFilterState(scene = updateScene)

/** A theme colour as the wealth-needs list reads it (DesignTokens.Colors.X.color). */
val ThemeColor.color: Color
    @Composable get() = composeColor()

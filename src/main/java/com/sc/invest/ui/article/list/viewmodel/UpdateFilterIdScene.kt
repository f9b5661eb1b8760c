/*
 * The scene of ArticleListViewModel.updateFilterState: which selection map is built, toggled or
 * reset.
 */
package com.sc.invest.ui.article.list.viewmodel

enum class UpdateFilterIdScene {
    LIST_PAGE_INIT,
    LIST_PAGE_UPDATE,
    LIST_PAGE_RESET,
    FILTER_PAGE_INIT,
    FILTER_PAGE_UPDATE,
    FILTER_PAGE_RESET
}

/*
 * Which selection ArticleListViewModel.applyFilterFrom reloads from: the list page's own or the
 * filter page's draft.
 */
package com.sc.invest.ui.article.list.viewmodel

enum class GetArticleListFrom {
    LIST_PAG,
    FILTER_PAGE
}

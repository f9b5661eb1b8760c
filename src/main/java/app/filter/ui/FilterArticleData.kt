/*
 * Pairs an article with mutable selection flags, kept separately for category, type and tag, all
 * false by default.
 */
package app.filter.ui

import com.sc.invest.domain.entities.ArticleItemEntity

data class FilterArticleData(
    var article: ArticleItemEntity,
    var isSelect: Boolean = false,
    var isCategorySelect: Boolean = false,
    var isTypeSelect: Boolean = false,
    var isTagSelect: Boolean = false
)

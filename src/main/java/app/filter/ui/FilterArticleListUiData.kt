package app.filter.ui

import com.sc.invest.domain.entities.ArticleItemEntity

/**
 * 过滤分类，文章，类型，标签筛选的文章
 */
data class FilterArticleListUiData(val items: MutableList<ArticleItemEntity>, var hasFilterCondition: Boolean)

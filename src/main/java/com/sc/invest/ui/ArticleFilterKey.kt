/*
 * The group keys of an article list's filter map (the "filter" object of the market-views and
 * wealth-needs documents), as ArticleListViewModel and the filter screens compare them.
 */
package com.sc.invest.ui

enum class ArticleFilterKey(val key: String) {
    WEALTH_NEEDS("wealth-needs"),
    TYPES("types"),
    TAGS("tags"),
    CATEGORIES("categories")
}

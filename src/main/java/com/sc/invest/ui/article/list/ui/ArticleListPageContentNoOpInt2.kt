/*
 * A shared callback that accepts an Int and ignores it.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListPageContentNoOpInt2 : (Int) -> Unit {

    override fun invoke(index: Int) = Unit

}

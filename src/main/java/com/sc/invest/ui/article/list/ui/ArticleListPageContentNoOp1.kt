/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListPageContentNoOp1 : () -> Unit {

    override fun invoke() = Unit

}

/*
 * A no-argument callback object whose invocation does nothing at all.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListPageContentNoOp3 : () -> Unit {
    override fun invoke() = Unit
}

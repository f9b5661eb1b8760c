/*
 * A stateless no-argument callback whose invoke simply returns Unit.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListPageContentNoOp4 : () -> Unit {
    override fun invoke() = Unit
}

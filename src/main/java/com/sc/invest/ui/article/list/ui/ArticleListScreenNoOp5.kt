/*
 * A shared no-argument callback with an empty invoke body.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListScreenNoOp5 : () -> Unit {
    override fun invoke() = Unit
}

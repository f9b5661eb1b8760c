/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListScreenNoOp1 : () -> Unit {
    override fun invoke() = Unit
}

/*
 * A no-argument callback object that performs no work when called.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListScreenNoOp3 : () -> Unit {
    override fun invoke() = Unit
}

/*
 * A stateless no-argument callback whose invoke returns Unit immediately.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListScreenNoOp4 : () -> Unit {
    override fun invoke() = Unit
}

/*
 * A shared callback that receives an index and discards it.
 */
package com.sc.invest.ui.article.list.ui

internal object ArticleListScreenNoOpInt2 : (Int) -> Unit {

    override operator fun invoke(index: Int) = Unit

}

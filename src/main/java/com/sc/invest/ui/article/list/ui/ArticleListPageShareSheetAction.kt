/*
 * A function object that forwards each article it receives, unchanged, to the wrapped share-sheet
 * callback.
 */
package com.sc.invest.ui.article.list.ui

import com.sc.invest.domain.entities.ArticleItemEntity

internal class ArticleListPageShareSheetAction(
    private val onShowShareSheet: (ArticleItemEntity) -> Unit
) : (ArticleItemEntity) -> Unit {

    override operator fun invoke(item: ArticleItemEntity) = onShowShareSheet(item)

}

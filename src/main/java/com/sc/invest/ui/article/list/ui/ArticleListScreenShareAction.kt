/*
 * Builds a click handler that passes the stored article's URL, title, description and banner image
 * to shareToWeChat in a new coroutine. It then clears the article and calls l on the sheet.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.article.detail.shareToWeChat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun shareAction(
    scope: CoroutineScope,
    shareSheetState: ModalBottomSheetState,
    shareArticle: MutableState<ArticleItemEntity?>
): () -> Unit = {
    scope.launch {
        // Each field is read from the state separately, so a null article passes null for all
        // four. The state is cleared only after this call.
        shareToWeChat(
            shareArticle.value?.articleUrl,
            shareArticle.value?.title,
            shareArticle.value?.description,
            shareArticle.value?.bannerImage,
            false
        )
        shareArticle.value = null
        shareSheetState.l()
    }
}

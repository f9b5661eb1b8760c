/*
 * Builds a click handler that passes the stored article's URL, title, description and banner image
 * to WeChatSDKManager.shareUrl in a new coroutine. It then clears the article and hides the sheet.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.share.wechat.WeChatSDKManager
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
        WeChatSDKManager.shareUrl(
            shareArticle.value?.articleUrl,
            shareArticle.value?.title,
            shareArticle.value?.description,
            shareArticle.value?.bannerImage,
            false
        )
        shareArticle.value = null
        shareSheetState.hide()
    }
}

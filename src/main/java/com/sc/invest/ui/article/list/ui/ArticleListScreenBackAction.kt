/*
 * Builds a back-press handler that checks d on the sheet state. If the result is anything but
 * Hidden, it clears the shared article and calls l in a new coroutine.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.sc.invest.domain.entities.ArticleItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun backAction(
    shareSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onListPageBackProcess: () -> Unit,
    shareArticle: MutableState<ArticleItemEntity?>
): () -> Unit = {
    if (shareSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        shareArticle.value = null
        scope.launch {
            shareSheetState.hide()
        }
    } else {
        // This is reached only when the sheet is Hidden, so one press never both acts on the sheet
        // and calls onListPageBackProcess.
        onListPageBackProcess()
    }
}

/*
 * Builds a suspending block that calls m on the given sheet state when it runs in a coroutine
 * scope.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private fun showShareSheetAction(shareSheetState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    shareSheetState.show()
}

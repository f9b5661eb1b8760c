/*
 * Suspends while expanding the given sheet state, so it must run from a coroutine.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
private suspend fun openSheet(bottomSheetState: BottomSheetState) {
    bottomSheetState.expand()
}

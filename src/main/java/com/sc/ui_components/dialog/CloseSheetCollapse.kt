/*
 * Collapses the sheet only when isAutoCollapse is true.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
private suspend fun closeSheetCollapse(isAutoCollapse: Boolean, bottomSheetState: BottomSheetState) {
    if (isAutoCollapse) bottomSheetState.collapse()
}

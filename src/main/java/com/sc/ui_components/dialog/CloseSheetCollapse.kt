/*
 * Calls l on the sheet state only when isAutoCollapse is true.
 */
package com.sc.ui_components.dialog

import app.ui.theme.l_2

private suspend fun closeSheetCollapse(isAutoCollapse: Boolean, bottomSheetState: l_2) {
    if (isAutoCollapse) bottomSheetState.l()
}

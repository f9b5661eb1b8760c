/*
 * Suspends while calling m on the given sheet state, so it must run from a coroutine.
 */
package com.sc.ui_components.dialog

import app.ui.theme.l_2

private suspend fun openSheet(bottomSheetState: l_2) {
    bottomSheetState.m()
}

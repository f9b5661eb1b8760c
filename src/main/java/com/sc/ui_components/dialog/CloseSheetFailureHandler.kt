/*
 * Returns a callback that ignores its Throwable, calls notifyClosed with dialogViewModel, then
 * runs buttonClick.
 */
package com.sc.ui_components.dialog

private fun closeSheetFailureHandler(
    dialogViewModel: DialogManager,
    buttonClick: () -> Unit
): (Throwable?) -> Unit = {
    DialogManager.DialogHelpers.notifyClosed(dialogViewModel)
    buttonClick()
}

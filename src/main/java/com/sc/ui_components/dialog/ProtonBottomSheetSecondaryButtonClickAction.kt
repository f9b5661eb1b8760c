/*
 * Secondary button click action that passes onSecondaryButtonClick to closeSheet.
 */
package com.sc.ui_components.dialog

internal class ProtonBottomSheetSecondaryButtonClickAction(
    private val closeSheet: (() -> Unit) -> Unit,
    private val onSecondaryButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeSheet(onSecondaryButtonClick)
    }
}

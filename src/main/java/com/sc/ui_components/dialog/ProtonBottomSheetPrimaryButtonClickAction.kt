/*
 * Handles a primary button click by handing onPrimaryButtonClick to closeSheet, then reporting
 * message through TrackGenericPopupErrorUtils.
 */
package com.sc.ui_components.dialog

import com.sc.ui_components.utils.TrackGenericPopupErrorUtils

internal class ProtonBottomSheetPrimaryButtonClickAction(
    private val closeSheet: (() -> Unit) -> Unit,
    private val onPrimaryButtonClick: () -> Unit,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        closeSheet(onPrimaryButtonClick)
        // Tracking runs right after closeSheet returns, whatever closeSheet does with the
        // callback.
        TrackGenericPopupErrorUtils.trackGenericErrorPopup(message)
    }
}

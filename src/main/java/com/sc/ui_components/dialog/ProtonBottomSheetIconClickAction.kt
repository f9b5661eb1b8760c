/*
 * Wraps onIconClick so that invoking this action simply forwards the call to it.
 */
package com.sc.ui_components.dialog

internal class ProtonBottomSheetIconClickAction(
    private val onIconClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onIconClick()
    }
}

/*
 * Action taking no arguments whose invoke body is empty, so calling it does nothing.
 */
package com.sc.ui_components.dialog

internal object ProtonBottomSheetNoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}

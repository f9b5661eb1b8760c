/*
 * Action taking no arguments whose invoke body is empty, so calling it has no effect.
 */
package com.sc.ui_components.dialog

internal object ProtonBottomSheetTitleBottomNoOpAction : () -> Unit {
    override fun invoke() {
    }
}

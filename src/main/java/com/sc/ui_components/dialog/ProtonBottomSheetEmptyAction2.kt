/*
 * Declares a shared object implementing a zero-argument function that has no effect.
 */
package com.sc.ui_components.dialog

private object ProtonBottomSheetEmptyAction2 : Function0<Unit> {
    override fun invoke() = Unit
}

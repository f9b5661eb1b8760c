/*
 * Defines another singleton zero-argument action that performs no work when invoked.
 */
package com.sc.ui_components.dialog

private object ProtonBottomSheetEmptyAction4 : Function0<Unit> {
    override fun invoke() = Unit
}

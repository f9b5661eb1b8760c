/*
 * Defines a singleton no-argument action whose invocation does nothing and returns Unit.
 */
package com.sc.ui_components.dialog

private object ProtonBottomSheetEmptyAction1 : Function0<Unit> {
    override fun invoke() = Unit
}

/*
 * Supplies a single no-op action object; invoking it only returns Unit.
 */
package com.sc.ui_components.dialog

private object ProtonBottomSheetEmptyAction3 : Function0<Unit> {
    override fun invoke() = Unit
}

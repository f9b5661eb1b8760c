/*
 * Provides one shared String callback that ignores its argument and returns Unit.
 */
package com.sc.ui_components.dialog

private object ProtonBottomSheetTextCallback : Function1<String, Unit> {
    override fun invoke(text: String) = Unit
}

/*
 * Callback that accepts a string and discards it without any effect.
 */
package com.sc.ui_components.dialog

internal object ProtonBottomSheetStringCallback : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

/*
 * Passes the chosen option's value to onSelect, then calls onDismissWrapper only when
 * dismissOnSelect is true.
 */
package com.sc.ui_components.dialog

internal class ProtonBottomSheetSelectOptionAction(
    private val onSelect: (String) -> Unit,
    private val option: Map.Entry<String, String>,
    private val dismissOnSelect: Boolean,
    private val onDismissWrapper: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(option.value)
        if (dismissOnSelect) {
            onDismissWrapper()
        }
    }
}

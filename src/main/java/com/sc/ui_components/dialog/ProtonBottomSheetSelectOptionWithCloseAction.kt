/*
 * Builds a select action and hands it to closeSheet instead of selecting directly. The option's
 * value reaches onSelect, with optional dismissal, only through closeSheet.
 */
package com.sc.ui_components.dialog

internal class ProtonBottomSheetSelectOptionWithCloseAction(
    private val closeSheet: (() -> Unit) -> Unit,
    private val onSelect: (String) -> Unit,
    private val option: Map.Entry<String, String>,
    private val dismissOnSelect: Boolean,
    private val onDismissWrapper: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Whether and when the selection runs is up to closeSheet, which receives the action as
        // its callback.
        closeSheet(
            ProtonBottomSheetSelectOptionAction(
                onSelect = onSelect,
                option = option,
                dismissOnSelect = dismissOnSelect,
                onDismissWrapper = onDismissWrapper
            )
        )
    }
}

/*
 * Configures each button through a nested block; calling one again replaces the earlier button
 * instead of adding another.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

fun DialogBuilder.positiveButton(block: PositiveButton.() -> Unit) {
    positiveButton = PositiveButton().apply(block)
}

fun DialogBuilder.negativeButton(block: NegativeButton.() -> Unit) {
    negativeButton = NegativeButton().apply(block)
}

fun DialogBuilder.neutralButton(block: NeutralButton.() -> Unit) {
    neutralButton = NeutralButton().apply(block)
}

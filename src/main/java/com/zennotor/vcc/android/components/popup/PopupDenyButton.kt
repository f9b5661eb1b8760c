/*
 * Takes the negative button's label and optional click action from the DemoPopupDialogInit parent.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton

/**
 * Inits the negative button of the dialog
 */
internal class PopupDenyButton(
    private val parent: DemoPopupDialogInit
) : (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton): Unit = with(button) {

        text = parent.denyButtonText

        // When denyButtonAction is null the click does nothing.
        onClickListener = { _, _ ->

            parent.denyButtonAction?.invoke()

        }
    }
}

/*
 * Takes the positive button's label and optional click action from the DemoPopupDialogInit parent.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton

/**
 * Inits the positive button of the dialog
 */
internal class PopupAcceptButton(private val parent: DemoPopupDialogInit) : (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton): Unit = with(button) {

        text = parent.acceptButtonText

        // When acceptButtonAction is null the click does nothing.
        onClickListener = { _, _ ->

            parent.acceptButtonAction?.invoke()
        }
    }
}

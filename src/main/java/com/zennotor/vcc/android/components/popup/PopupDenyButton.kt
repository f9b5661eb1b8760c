/*
 * Takes the negative button's label and optional click action from the RenderDemoNewPopupDialog parent.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton

/**
 * Inits the negative button of the dialog
 */
internal class PopupDenyButton(
    private val parent: RenderDemoNewPopupDialog
) : (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton): Unit = with(button) {

        text = parent.denyButtonText?.toString()

        // When denyButtonAction is null the click does nothing.
        onClickListener = { _, _ ->

            parent.denyButtonAction?.invoke()

        }
    }
}

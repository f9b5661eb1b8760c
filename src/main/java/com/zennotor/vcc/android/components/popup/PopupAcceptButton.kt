/*
 * Takes the positive button's label and optional click action from the RenderDemoNewPopupDialog parent.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton

/**
 * Inits the positive button of the dialog
 */
internal class PopupAcceptButton(private val parent: RenderDemoNewPopupDialog) : (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton): Unit = with(button) {

        text = parent.acceptButtonText?.toString()

        // When acceptButtonAction is null the click does nothing.
        onClickListener = { _, _ ->

            parent.acceptButtonAction?.invoke()
        }
    }
}

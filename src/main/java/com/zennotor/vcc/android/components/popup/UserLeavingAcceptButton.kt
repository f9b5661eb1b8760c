/*
 * Labels the positive button of the leaving-chat dialog with the DisconnectChatButton text and
 * makes a click run the parent's acceptButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Inits the positive button of the dialog
 */
internal class UserLeavingAcceptButton(
    private val parent: UserLeavingDialogInit
) : (PositiveButton) -> Unit {
    override fun invoke(button: PositiveButton): Unit = with(button) {
        text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectChatButton)
        // When acceptButtonAction is null the click does nothing.
        onClickListener = { _, _ -> parent.acceptButtonAction?.invoke() }
    }
}

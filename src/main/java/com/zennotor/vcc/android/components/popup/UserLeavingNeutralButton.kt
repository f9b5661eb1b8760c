/*
 * Labels the neutral button of the leaving-chat dialog with the CancelLeavingChatButton text and
 * makes a click run the parent's neutralButtonAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NeutralButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Inits the neutral button of the dialog
 */
internal class UserLeavingNeutralButton(
    private val parent: UserLeavingDialogInit
) : (NeutralButton) -> Unit {
    override fun invoke(button: NeutralButton): Unit = with(button) {
        text = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CancelLeavingChatButton)
        // When neutralButtonAction is null the click does nothing.
        onClickListener = { _, _ -> parent.neutralButtonAction?.invoke() }
    }
}
